package com.syvilin.PediatricNursePractitioner;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * The result of a chapter quiz. QuizActivity starts it with the extras "key1" (chapter position),
 * "listInfo" (the answers), "time" (milliseconds) and "max" (the chapter's question count).
 */
public class Result extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_result);
		Bundle extras = getIntent().getExtras();
		@SuppressWarnings("unchecked")
		ArrayList<Quizresult> list = (ArrayList<Quizresult>) extras.getSerializable("listInfo");
		int score = 0;
		for (Quizresult quizresult : list) {
			if (quizresult.isCorrectAnswer()) {
				score++;
			}
		}
		long time = extras.getLong("time");
		((TextView) findViewById(R.id.chapter)).setText("CHAPTER-" + extras.getInt("key1"));
		((TextView) findViewById(R.id.score)).setText(score + "/" + extras.getInt("max"));
		((TextView) findViewById(R.id.time)).setText(TimeUnit.MILLISECONDS.toMinutes(time) + " min "
				+ TimeUnit.MILLISECONDS.toSeconds(time) % 60 + " sec");
	}
}
