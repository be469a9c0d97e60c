package com.syvilin.PediatricNursePractitioner;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric as its host would: launches QuizActivity with the extras
 * "first" and "quest" from -Dfirst and -Dquest, and prints the first screen. Not part of the test
 * run; README.md gives the command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartQuiz {

	@Test
	public void start() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuizActivity.class)
				.putExtra("first", Integer.getInteger("first", 1))
				.putExtra("quest", Integer.getInteger("quest", 20));
		QuizActivity quiz = Robolectric.buildActivity(QuizActivity.class, intent).setup().get();
		for (int id : new int[] {R.id.chapter, R.id.quesno, R.id.question, R.id.optionAtext,
				R.id.optionBtext, R.id.optionCtext, R.id.optionDtext}) {
			System.out.println(((TextView) quiz.findViewById(id)).getText());
		}
	}
}
