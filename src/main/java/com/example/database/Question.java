/*
 * Holds one question row exactly as ExternalDbOpenHelper.query reads it, with read-only getters.
 */
package com.example.database;

/**
 * One row of the question bank. ANSWER holds the text of the correct option; isFav is "1" for a
 * favourite.
 */
public class Question {

	private final int id;
	/**
	 * isFav keeps the column's text, so callers compare it as a string.
	 */
	private final String question, optA, optB, optC, optD, answer, explanation, isFav;

	public Question(int id, String question, String optA, String optB, String optC, String optD,
			String answer, String explanation, String isFav) {
		this.id = id;
		this.question = question;
		this.optA = optA;
		this.optB = optB;
		this.optC = optC;
		this.optD = optD;
		this.answer = answer;
		this.explanation = explanation;
		this.isFav = isFav;
	}

	/**
	 * This database id is the key that updateContact uses to change the row.
	 */
	public int getID() {
		return id;
	}

	public String getQUESTION() {
		return question;
	}

	public String getOPTA() {
		return optA;
	}

	public String getOPTB() {
		return optB;
	}

	public String getOPTC() {
		return optC;
	}

	public String getOPTD() {
		return optD;
	}

	/**
	 * The tests find the right option by looking up this text in QuizActivity's options list, so
	 * it has to equal one option string exactly.
	 */
	public String getANSWER() {
		return answer;
	}

	public String getEXPLANATION() {
		return explanation;
	}

	public String getIsFav() {
		return isFav;
	}
}
