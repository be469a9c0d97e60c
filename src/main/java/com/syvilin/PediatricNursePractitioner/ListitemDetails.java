package com.syvilin.PediatricNursePractitioner;

/** QuizActivity declares fields of this type and uses none of them. */
public class ListitemDetails {
}
