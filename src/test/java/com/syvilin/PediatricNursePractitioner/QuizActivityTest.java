/*
 * Drives QuizActivity under Robolectric the way a person would: it starts the activity with the
 * extras "first" and "quest", clicks option rows and the next, back and favourite views, and
 * checks texts, backgrounds, toasts, the ad log and the Result screen that gets started. The
 * helper answer finds the right row from the activity's options and currentQ fields. The favourite
 * test reads the stored flag back through its own ExternalDbOpenHelper on the same database file.
 */
package com.syvilin.PediatricNursePractitioner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.example.database.ExternalDbOpenHelper;
import com.example.database.Question;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QuizActivityTest {

	/**
	 * The indices 0 to 3 match options A to D, in the same order as quiz.options, so the index
	 * from rightOption selects the matching row.
	 */
	private static final int[] ROWS = {R.id.layoutoptionA, R.id.layoutoptionB, R.id.layoutoptionC,
			R.id.layoutoptionD};

	private static QuizActivity open(int first, int quest) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuizActivity.class)
				.putExtra("first", first).putExtra("quest", quest);
		// setup() runs create, start and resume, so views exist and click listeners are set before
		// any assertion.
		return Robolectric.buildActivity(QuizActivity.class, intent).setup().get();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Returns -1 if the answer text equals no option, which would make ROWS lookups throw.
	 */
	private static int rightOption(QuizActivity quiz) {
		return quiz.options.indexOf(quiz.currentQ.getANSWER());
	}

	private static void answer(QuizActivity quiz, boolean right) {
		// A wrong answer taps the row after the right one, wrapping around; for example, right
		// index 3 gives (3 + 1) % 4 = 0, row A.
		quiz.findViewById(ROWS[(rightOption(quiz) + (right ? 0 : 1)) % 4]).performClick();
		quiz.findViewById(R.id.next).performClick();
	}

	private static int backgroundRes(View view) {
		// Gives the drawable resource the background was inflated from, for comparison with
		// R.drawable ids.
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	@Test
	public void opensChapterWithItsFirstQuestion() {
		QuizActivity quiz = open(3, 60);
		assertEquals("CHAPTER-3", text(quiz, R.id.chapter));
		// Chapter 3 opened with quest 60 still numbers its first question 1 of 20.
		assertEquals("1/20", text(quiz, R.id.quesno));
		assertEquals("1Q) Placeholder for chapter 3 question 1: which option is right?",
				text(quiz, R.id.question));
		assertEquals("A) Option A of chapter 3 question 1", text(quiz, R.id.optionAtext));
		assertEquals("B) Option B of chapter 3 question 1", text(quiz, R.id.optionBtext));
		assertEquals("C) Option C of chapter 3 question 1", text(quiz, R.id.optionCtext));
		assertEquals("D) Option D of chapter 3 question 1", text(quiz, R.id.optionDtext));
	}

	@Test
	public void tappedOptionShowsRightOrWrong() {
		QuizActivity quiz = open(1, 20);
		int right = rightOption(quiz), wrong = (right + 1) % 4;
		int[] markers = {R.id.optionA, R.id.optionB, R.id.optionC, R.id.optionD};
		int[] texts = {R.id.optionAtext, R.id.optionBtext, R.id.optionCtext, R.id.optionDtext};

		quiz.findViewById(ROWS[right]).performClick();
		assertEquals(quiz.getColor(R.color.action_bar),
				((ColorDrawable) quiz.findViewById(ROWS[right]).getBackground()).getColor());
		assertEquals(R.drawable.radioyes, backgroundRes(quiz.findViewById(markers[right])));
		assertEquals(Typeface.DEFAULT_BOLD, ((TextView) quiz.findViewById(texts[right])).getTypeface());

		// The wrong row is tapped after the right one with no reset, so both rows keep their
		// markings and bold text.
		quiz.findViewById(ROWS[wrong]).performClick();
		assertEquals(quiz.getColor(R.color.red),
				((ColorDrawable) quiz.findViewById(ROWS[wrong]).getBackground()).getColor());
		assertEquals(R.drawable.radiono, backgroundRes(quiz.findViewById(markers[wrong])));
		assertEquals(Typeface.DEFAULT_BOLD, ((TextView) quiz.findViewById(texts[wrong])).getTypeface());
	}

	@Test
	public void rationaleShowsOnBackAndHidesOnOptionTap() {
		QuizActivity quiz = open(1, 20);
		View rationale = quiz.findViewById(R.id.layoutoptionE);
		// The rationale starts hidden, the back view shows it, and tapping any option row hides it
		// again.
		assertEquals(View.GONE, rationale.getVisibility());
		quiz.findViewById(R.id.back).performClick();
		assertEquals(View.VISIBLE, rationale.getVisibility());
		assertTrue(text(quiz, R.id.optionEtext).startsWith("Rationales:-Option A is the placeholder"));
		quiz.findViewById(R.id.layoutoptionB).performClick();
		assertEquals(View.GONE, rationale.getVisibility());
	}

	@Test
	public void favouriteIsStoredAndShownOnReopen() {
		QuizActivity quiz = open(2, 40);
		int id = quiz.currentQ.getID();
		// The view with id test is the favourite toggle; togglon and toggloff are its two
		// backgrounds.
		quiz.findViewById(R.id.test).performClick();
		assertEquals(R.drawable.togglon, backgroundRes(quiz.findViewById(R.id.test)));
		quiz.onBackPressed();
		assertTrue(quiz.isFinishing());

		ExternalDbOpenHelper db = new ExternalDbOpenHelper(RuntimeEnvironment.getApplication(),
				"PediatricNursePractitionerchapwise.sqlite");
		List<Question> favourites = db.getFAVAllQuestions();
		// Expects the chosen question to be the only favourite in the data after the back press.
		assertEquals(1, favourites.size());
		assertEquals(id, favourites.get(0).getID());

		// Reopening must read the stored flag and show togglon; tapping again clears it in the
		// database.
		quiz = open(2, 40);
		assertEquals(R.drawable.togglon, backgroundRes(quiz.findViewById(R.id.test)));
		quiz.findViewById(R.id.test).performClick();
		assertEquals(R.drawable.toggloff, backgroundRes(quiz.findViewById(R.id.test)));
		assertTrue(db.getFAVAllQuestions().isEmpty());
	}

	@Test
	public void interstitialShowsAtQuestionEightAndReloadsAfterClose() {
		QuizActivity quiz = open(1, 20);
		// Six right answers reach 7/20 with only the first load logged; the seventh reaches
		// question 8, where the log gains "show" and then a second "load".
		for (int i = 0; i < 6; i++) {
			answer(quiz, true);
		}
		assertEquals("7/20", text(quiz, R.id.quesno));
		assertEquals(List.of("load"), adLog());
		answer(quiz, true);
		assertEquals("8/20", text(quiz, R.id.quesno));
		assertEquals(List.of("load", "show", "load"), adLog());
	}

	private static List<String> adLog() {
		// Collects the messages logged under the tag InterstitialAd, in order.
		return ShadowLog.getLogsForTag("InterstitialAd").stream().map(log -> log.msg).toList();
	}

	@Test
	public void lastAnswerOpensResultWithScoreAndTime() {
		QuizActivity quiz = open(15, 307);
		for (int i = 0; i < 13; i++) {
			// i % 3 == 0 is true for i = 0, 3, 6, 9 and 12, so five of the thirteen answers are
			// wrong; with the final right answer that gives 9 of 14.
			answer(quiz, i % 3 != 0);
		}
		// Moves the main looper clock on by 75 s: 75000 ms gives toMinutes 1 and 75 % 60 = 15
		// seconds, shown as "1 min 15 sec".
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(75));
		answer(quiz, true);
		assertTrue(quiz.isFinishing());

		// The intent that QuizActivity started is reused to build Result, so its extras reach
		// Result unchanged.
		Intent intent = shadowOf(quiz).getNextStartedActivity();
		assertEquals(Result.class.getName(), intent.getComponent().getClassName());
		Result result = Robolectric.buildActivity(Result.class, intent).setup().get();
		assertEquals("CHAPTER-15", text(result, R.id.chapter));
		assertEquals("9/14", text(result, R.id.score));
		assertEquals("1 min 15 sec", text(result, R.id.time));
	}

	@Test
	public void nextWithoutSelectionKeepsTheQuestion() {
		QuizActivity quiz = open(1, 20);
		// Tapping next with nothing selected only shows a toast; the question number and text stay
		// the same.
		quiz.findViewById(R.id.next).performClick();
		assertEquals("Select any one of the given options", ShadowToast.getTextOfLatestToast());
		assertEquals("1/20", text(quiz, R.id.quesno));
		assertTrue(text(quiz, R.id.question).startsWith("1Q) Placeholder for chapter 1 question 1:"));

		answer(quiz, true);
		assertEquals("2/20", text(quiz, R.id.quesno));
		assertTrue(text(quiz, R.id.question).startsWith("2Q) Placeholder for chapter 1 question 2:"));
	}
}
