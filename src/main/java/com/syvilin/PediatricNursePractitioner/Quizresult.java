/*
 * Serializable record of one answered question, filled through setters. Result reads only
 * isCorrectAnswer from each entry to count the score.
 */
package com.syvilin.PediatricNursePractitioner;

import java.io.Serializable;

/** One answer given in a chapter quiz. The list of them travels to Result in an intent. */
public class Quizresult implements Serializable {

	/**
	 * A fixed serialVersionUID keeps the serialized form stable for the list passed as an intent
	 * extra.
	 */
	private static final long serialVersionUID = 1L;

	private int quizid, qno, correctoption, wrongOption;
	private boolean isCorrectAnswer;
	private String wronganswer;

	public void setQuizid(int quizid) {
		this.quizid = quizid;
	}

	public void setQno(int qno) {
		this.qno = qno;
	}

	/**
	 * Result adds one point for each entry where this is true.
	 */
	public boolean isCorrectAnswer() {
		return isCorrectAnswer;
	}

	public void setIsCorrectAnswer(boolean isCorrectAnswer) {
		this.isCorrectAnswer = isCorrectAnswer;
	}

	public void setCorrectoption(int correctoption) {
		this.correctoption = correctoption;
	}

	public void setWrongOption(int wrongOption) {
		this.wrongOption = wrongOption;
	}

	public void setWronganswer(String wronganswer) {
		this.wronganswer = wronganswer;
	}
}
