/*
 * Runs a timed multiple-choice quiz over one chapter's slice of a question table loaded through an
 * SQLite helper, then hands the recorded answers to a result screen. onCreate maps the "first"
 * extra to a chapter's starting row and displayed total, loads every question and wires the option
 * rows. Tapping an option only marks and colours the choice. The Next button in onClick checks
 * that a choice exists, appends a Quizresult, and calls selectQuiz to load the next row or finish.
 * The fields qid, qno, dqno and optionPosition are shared by these handlers and must move
 * together; banner and interstitial ads load alongside, and a toggle writes the current question's
 * favourite flag to the database.
 */
package com.syvilin.PediatricNursePractitioner;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.database.ExternalDbOpenHelper;
import com.example.database.Question;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;

/**
 * Single screen that owns the quiz state; it is also the click listener for the Next, back and
 * imageView1 buttons, all routed through onClick(View).
 */
public class QuizActivity extends Activity implements OnClickListener{

	SharedPreferences.Editor editor ;
	Question currentQ;
	TextView txtQuestion;
	TextView txtoptA;
	TextView txtoptB;
	TextView txtoptC;
	TextView txtoptD, txtoptE,txtans;
	long startTime;
	/**
	 * position is the chapter chosen by the launching intent, 1 to 15, while 0 selects a run with
	 * no chapter label and no end check.
	 */
	int position ,seconds, minutes;
	/**
	 * maxqusnum comes from the "quest" extra; maxqusnumchap is that value minus the chapter's
	 * start row and is shown as the denominator of the question counter.
	 */
	private int maxqusnum ,maxqusnumchap;
	int score = 0;	
	/**
	 * Zero-based index into quesList of the question on screen; Next advances it by one, so a
	 * chapter reads consecutive rows.
	 */
	int qid =0;
	private int maxscore =0;
	Chronometer stopWatch;
	RadioGroup grp;
	RadioButton rda;
	TextView chapter;
	RadioButton rdb;
	RadioButton rdc , rdd;
	ImageButton butans,b , butNext;
	RelativeLayout optionA, optionB, optionC , optionD , optionE ,optionF;
	ArrayList options;
	int adsHasToShow = 0;
	/**
	 * dqno counts accepted answers in this run and is compared against the chapter's end count.
	 * chapterOffset holds the chapter's first row and is subtracted from maxqusnum.
	 */
	int dqno,chapterOffset = 1;
	/**
	 * qno is the 1-based number shown to the user and in the question text; the start fields are
	 * overwritten by fixed row numbers in onCreate.
	 */
	private int qno = 1,chapter1quizstart =0,chapter2quizstart =0,chapter3quizstart =0,
			chapter4quizstart =0, chapter5quizstart =0,chapter6quizstart =0, chapter7quizstart =0,
			chapter8quizstart =0,chapter9quizstart =0,chapter10quizstart =0,chapter11quizstart =0,
			chapter12quizstart =0,chapter13quizstart =0,chapter14quizstart =0,chapter15quizstart =0;
	
	/**
	 * Question count per chapter. Each chapter's first row in onCreate is the previous start plus
	 * the previous count: 0, 20, 40, 60, 60+25=85, 107, and so on up to 293+14=307 rows in total.
	 */
	private int chapter1quizend =20, chapter2quizend =20,chapter3quizend =20,chapter4quizend =25,
			chapter5quizend =22, chapter6quizend =21,chapter7quizend =21, chapter8quizend =21,
			chapter9quizend =20,chapter10quizend =21,chapter11quizend =23, chapter12quizend =20,
			chapter13quizend =21,chapter14quizend =18,chapter15quizend =14;
	
	private Timer timer = new Timer();
	/**
	 * Index 0 to 3 of the tapped option. The starting 4 and the 5 set after each new question both
	 * make getSelection return null, which is how "nothing selected yet" is detected.
	 */
	private int optionPosition = 4;
	ArrayList<ListitemDetails> finalOptions;
	ListitemDetails listitem;
	ArrayList<Integer> al;
	/**
	 * Reset to 0 on an accepted answer and incremented on an empty Next, so the warning toast
	 * shows on every empty Next.
	 */
	int toastStatus;
	
	Dialog dialog;
	private TextView Quesnum;
	ImageView optA, optB, optC,  optD;
	ImageView favToggle;
	/**
	 * Mirrors the current question's favourite flag; setQuestionView sets it from the database row
	 * and the toggle flips it.
	 */
	boolean isFav=false;
	/**
	 * One Quizresult per accepted answer, in answer order; it is passed whole to the Result
	 * screen.
	 */
	ArrayList<Quizresult> list;
	ExternalDbOpenHelper db;
	ListView listview;
	Random randomGenerator;
	/**
	 * elapsedMillis is refreshed only by showElapsedTime, which runs on each option tap, so the
	 * time sent to Result is the time of the last tap.
	 */
	long elapsedMillis, countUp;
	InterstitialAd mInterstitialAd;
	
	int[] image = { R.drawable.option1,R.drawable.option2,R.drawable.option3,R.drawable.option4,
			R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher,
			R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher,
			R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher
		};
	private static final String DB_NAME = "PediatricNursePractitionerchapwise.sqlite";
	List<Question> quesList;
	String color = "#ffffff";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);
        getActionBar().hide();
     
        // Reloading in onAdClosed keeps a fresh interstitial ready for the next scheduled show,
        // because a shown interstitial cannot be shown again.
        mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		mInterstitialAd.setAdListener(new AdListener() {
	        @Override
	        public void onAdClosed() {
	            requestNewInterstitial();
	        }
	    });
		requestNewInterstitial();
	    final AdView mAdView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
        
        favToggle =findViewById(R.id.test);
        chapter = findViewById(R.id.chapter);
        b=findViewById(R.id.imageView1);	
        b.setOnClickListener(this);
	
     stopWatch = findViewById(R.id.chrono);
     stopWatch.setTextSize(30);
     stopWatch.setTextColor(Color.parseColor("#54F607"));
     startTime=SystemClock.elapsedRealtime();
	 stopWatch.start(); 	
	 list=new ArrayList<Quizresult>();
	 al=new ArrayList<Integer>();
	 // getExtras() must be non-null and carry "first" and "quest"; a missing key yields 0, which
	 // takes the chapter-less case 0.
	 position = getIntent().getExtras().getInt("first");
	 maxqusnum= getIntent().getExtras().getInt("quest");
	
	 // qid is the index of the chapter's first question in the database
	 switch (position) {
	// Case 0 starts at row 0, sets no label and leaves maxqusnumchap at 0, so the counter reads
	// "1/0".
	case 0:
		qid = chapter1quizstart;
		// Writes 1 under "count_key" in this activity's private preferences, the same key
		// incrementNumber and getNumber read.
		getPreferences(MODE_PRIVATE).edit().putInt("count_key", 1).commit();
		qid = 0;
		break;
	case 1:
		qid = chapter1quizstart;
		chapter.setText("CHAPTER-1");
		chapterOffset =0;
		getPreferences(MODE_PRIVATE).edit().putInt("count_key", 1).commit();
		qid = 0;
		// With chapterOffset 0 the total is maxqusnum itself; for chapter 2, a "quest" of 40 would
		// display 40-20 = 20.
		maxqusnumchap = maxqusnum - chapterOffset;
		break;
	case 2:
		chapter.setText("CHAPTER-2");
		qid = chapter2quizstart;
		// Chapter 2 begins at row 20 because chapter 1 covers rows 0 to 19, that is 20 questions.
		qid = 20;
		chapterOffset = 20;
		maxqusnumchap = maxqusnum - chapterOffset;
		break;
	case 3:
		chapter.setText("CHAPTER-3");
		qid = chapter3quizstart;
		qid = 40;
		chapterOffset = 40;
		maxqusnumchap = maxqusnum - chapterOffset;
		break;
	case 4:
		chapter.setText("CHAPTER-4");
		qid = chapter4quizstart;
		qid = 60;
		chapterOffset = 60;
		maxqusnumchap = maxqusnum - chapterOffset;
		break;
	case 5:
		chapter.setText("CHAPTER-5");
		qid = chapter5quizstart;
		qid = 85;
		chapterOffset = 85;
		maxqusnumchap = maxqusnum - chapterOffset;
		break;
	case 6:
		chapter.setText("CHAPTER-6");
		qid = chapter6quizstart;
		qid = 107;
		chapterOffset = 107;
		maxqusnumchap = maxqusnum - chapterOffset;
		break;
	case 7:
		chapter.setText("CHAPTER-7");

		qid = chapter7quizstart;
		qid = 128;
		chapterOffset = 128;
		maxqusnumchap = maxqusnum - chapterOffset;
		break;
	case 8:
		chapter.setText("CHAPTER-8");
		qid = chapter8quizstart;
		qid = 149;
		chapterOffset = 149;
		maxqusnumchap = maxqusnum - chapterOffset;
		break;
	case 9:
		chapter.setText("CHAPTER-9");
		qid = chapter9quizstart;
		qid = 170;
		chapterOffset = 170;
		maxqusnumchap = maxqusnum - chapterOffset;
		break;
	case 10:
		chapter.setText("CHAPTER-10");
		qid = chapter10quizstart;
		qid = 190;
		chapterOffset = 190;
		maxqusnumchap = maxqusnum - chapterOffset;
		break;
	case 11:
		chapter.setText("CHAPTER-11");
		qid = chapter11quizstart;
		qid = 211;
		chapterOffset = 211;
		maxqusnumchap = maxqusnum - chapterOffset;
		break;
	case 12:
		chapter.setText("CHAPTER-12");
		qid = chapter12quizstart;
		qid = 234;
		chapterOffset = 234;
		maxqusnumchap = maxqusnum - chapterOffset;
		break;
	case 13:
		chapter.setText("CHAPTER-13");
		qid = chapter13quizstart;
		qid = 254;
		chapterOffset = 254;
		maxqusnumchap = maxqusnum - chapterOffset;
		break;
	case 14:
		chapter.setText("CHAPTER-14");
		qid = chapter14quizstart;
		qid = 275;
		chapterOffset = 275;
		maxqusnumchap = maxqusnum - chapterOffset;
		break;
	case 15:
		chapter.setText("CHAPTER-15");
		qid = chapter15quizstart;
		qid = 293;
		chapterOffset = 293;
		maxqusnumchap = maxqusnum - chapterOffset;
		break;
	default:
		break;
	}

	    db = new ExternalDbOpenHelper(this, DB_NAME);
		quesList = db.getAllQuestions();
		// Every question is loaded at once; get(qid) needs at least qid+1 rows, for example 294
		// rows for chapter 15, which starts at 293.
		currentQ = quesList.get(qid);
	
  		
		txtQuestion=findViewById(R.id.question);
		txtoptA=findViewById(R.id.optionAtext);
		txtoptB=findViewById(R.id.optionBtext);
		txtoptC=findViewById(R.id.optionCtext);
		txtoptD=findViewById(R.id.optionDtext);
		txtoptE=findViewById(R.id.optionEtext);	
		optA=findViewById(R.id.optionA);
		optB=findViewById(R.id.optionB);
		optC=findViewById(R.id.optionC);
		optD=findViewById(R.id.optionD);		
		butNext=findViewById(R.id.next);
		butans = findViewById(R.id.back);
		butans.setVisibility(View.VISIBLE);
		txtans=findViewById(R.id.correctans);	
		Quesnum=findViewById(R.id.quesno);	
		// First counter, for example "1/20"; onClick rewrites it after each Next.
		Quesnum.setText(qno+"/"+maxqusnumchap);
		Quesnum.setTextColor(Color.parseColor("#48A21D"));
		// Fills the texts and builds the options list that the option listeners below read, so it
		// must run before any option can be tapped.
		setQuestionView();
		
		butans.setOnClickListener(this);
		butNext.setOnClickListener(this);
		optionA = findViewById(R.id.layoutoptionA);
		optionB = findViewById(R.id.layoutoptionB);
		optionC = findViewById(R.id.layoutoptionC);
		optionD = findViewById(R.id.layoutoptionD);
		optionE = findViewById(R.id.layoutoptionE);
		optionF = findViewById(R.id.layoutoptionF);
		// The rationale row stays hidden until the back button is pressed and is hidden again by
		// any option tap.
		optionE.setVisibility(View.GONE);

		// Option rows only record and colour the choice; scoring waits for Next. Each row resets
		// the other three backgrounds first so only the latest choice stays highlighted.
		optionA.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				optionPosition = 0;

				optionE.setVisibility(View.GONE);
			optionC.setBackgroundResource(R.drawable.optionbtn);
			optionD.setBackgroundResource(R.drawable.optionbtn);
			optionB.setBackgroundResource(R.drawable.optionbtn);
			txtoptA.setTypeface(Typeface.DEFAULT_BOLD);
			showElapsedTime();
			// Compares the stored answer with the raw text at index 0 of options, not with the "A)
			// " label shown on screen; a match colours the row with action_bar, otherwise red with
			// radiono on this option.
			if (currentQ.getANSWER().equals(options.get(optionPosition))) {
				
				optionA.setBackgroundColor(getResources().getColor(R.color.action_bar));
				optB.setBackgroundResource(R.drawable.radioyes);
				optC.setBackgroundResource(R.drawable.radioyes);
				optD.setBackgroundResource(R.drawable.radioyes);
				optA.setBackgroundResource(R.drawable.radioyes);
				
			} 
			else{
				optionA.setBackgroundColor(getResources().getColor(R.color.red));
				optB.setBackgroundResource(R.drawable.radioyes);
				optC.setBackgroundResource(R.drawable.radioyes);
				optD.setBackgroundResource(R.drawable.radioyes);
				optA.setBackgroundResource(R.drawable.radiono);
				
			}
			txtoptB.setTypeface(Typeface.DEFAULT);
			txtoptC.setTypeface(Typeface.DEFAULT);
			txtoptD.setTypeface(Typeface.DEFAULT);
			
}
		});
		// Flips the current question's favourite flag: clearing calls updateUnFavCount with 0 and
		// then getFAVAllQuestions on a new thread, while setting calls updateContact with 1.
		favToggle.setOnClickListener(new OnClickListener() {
			
			
			@Override
			public void onClick(View v) {
					
		if(isFav){
					favToggle.setBackgroundResource(R.drawable.toggloff);
					db.updateUnFavCount(currentQ.getID(),0);
					new Thread(new Runnable() {
						@Override
						public void run() {
					 db.getFAVAllQuestions();
						}
						}).start();
						isFav=false;
			}
			else if(!isFav){
				favToggle.setBackgroundResource(R.drawable.togglon);
				db.updateContact(currentQ.getID(),1);
				isFav=true;
			}
			Log.d("test", String.valueOf(favToggle));
			}
		});
// Same pattern as option A, using index 1 of options and leaving B's bold typeface while the
// others return to default.
optionB.setOnClickListener(new OnClickListener() {

			
    @Override
    public void onClick(View v) {
	
    optionPosition = 1;
   showElapsedTime();
   optionE.setVisibility(View.GONE);
  optionA.setBackgroundResource(R.drawable.optionbtn);
  optionC.setBackgroundResource(R.drawable.optionbtn);
  optionD.setBackgroundResource(R.drawable.optionbtn);
  txtoptB.setTypeface(Typeface.DEFAULT_BOLD);
   if(currentQ.getANSWER().equals(options.get(optionPosition)))
   {
    optionB.setBackgroundColor(getResources().getColor(R.color.action_bar));
    optC.setBackgroundResource(R.drawable.radioyes);
    optD.setBackgroundResource(R.drawable.radioyes);
    optA.setBackgroundResource(R.drawable.radioyes);
    optB.setBackgroundResource(R.drawable.radioyes);
   }
   else
   {
    optionB.setBackgroundColor(getResources().getColor(R.color.red));
    optC.setBackgroundResource(R.drawable.radioyes);
    optD.setBackgroundResource(R.drawable.radioyes);
    optA.setBackgroundResource(R.drawable.radioyes);
    optB.setBackgroundResource(R.drawable.radiono);
   }
  txtoptA.setTypeface(Typeface.DEFAULT);
  txtoptC.setTypeface(Typeface.DEFAULT);
  txtoptD.setTypeface(Typeface.DEFAULT);
  
    
    }
   });

   // Same pattern for option C at index 2.
   optionC.setOnClickListener(new OnClickListener() {

    @Override
    public void onClick(View v) {
   optionPosition = 2;

	showElapsedTime();   
	optionE.setVisibility(View.GONE);
  optionA.setBackgroundResource(R.drawable.optionbtn);
  optionD.setBackgroundResource(R.drawable.optionbtn);
  optionB.setBackgroundResource(R.drawable.optionbtn);
  txtoptC.setTypeface(Typeface.DEFAULT_BOLD);
   if(currentQ.getANSWER().equals(options.get(optionPosition)))
   {
    optionC.setBackgroundColor(getResources().getColor(R.color.action_bar));
    optA.setBackgroundResource(R.drawable.radioyes);
    optB.setBackgroundResource(R.drawable.radioyes);
    optC.setBackgroundResource(R.drawable.radioyes);
    optD.setBackgroundResource(R.drawable.radioyes);
   }
   else
   {
    optionC.setBackgroundColor(getResources().getColor(R.color.red));
    optA.setBackgroundResource(R.drawable.radioyes);
    optB.setBackgroundResource(R.drawable.radioyes);
    optC.setBackgroundResource(R.drawable.radiono);
    optD.setBackgroundResource(R.drawable.radioyes);
   }
  txtoptA.setTypeface(Typeface.DEFAULT);
  txtoptB.setTypeface(Typeface.DEFAULT);
  txtoptD.setTypeface(Typeface.DEFAULT);  
     
    }
   });

   // Same pattern for option D at index 3.
   optionD.setOnClickListener(new OnClickListener() {

    @Override
    public void onClick(View v) {
    
    optionPosition = 3;
	showElapsedTime();
    optionE.setVisibility(View.GONE);
  optionA.setBackgroundResource(R.drawable.optionbtn);
  optionC.setBackgroundResource(R.drawable.optionbtn);
  optionB.setBackgroundResource(R.drawable.optionbtn);
  txtoptD.setTypeface(Typeface.DEFAULT_BOLD);
   if(currentQ.getANSWER().equals(options.get(optionPosition)))
   {
    optionD.setBackgroundColor(getResources().getColor(R.color.action_bar));
    optA.setBackgroundResource(R.drawable.radioyes);
    optB.setBackgroundResource(R.drawable.radioyes);
    optC.setBackgroundResource(R.drawable.radioyes);
    optD.setBackgroundResource(R.drawable.radioyes);
   }
   else
   {
    optionD.setBackgroundColor(getResources().getColor(R.color.red));
    optA.setBackgroundResource(R.drawable.radioyes);
    optB.setBackgroundResource(R.drawable.radioyes);
    optC.setBackgroundResource(R.drawable.radioyes);
    optD.setBackgroundResource(R.drawable.radiono);
   }
  txtoptA.setTypeface(Typeface.DEFAULT);
  txtoptB.setTypeface(Typeface.DEFAULT);
  txtoptC.setTypeface(Typeface.DEFAULT);
      }
   });

     }
					
/**
 * Picks a row in 0 to 306, the 307 rows covered by the chapter table above; it only sets qid and
 * loads nothing.
 */
private void randomInteger()
{
	randomGenerator = new Random();
	qid = randomGenerator.nextInt(307);
}

/**
 * Reads "count_key" with defaultCount as fallback, adds one and commits, so a missing key with
 * default 5 ends as 6.
 */
public void incrementNumber(int defaultCount){
    editor = getPreferences(MODE_PRIVATE).edit();
int count = getPreferences(MODE_PRIVATE).getInt("count_key",defaultCount);

count++;


getPreferences(MODE_PRIVATE).edit().putInt("count_key", count).commit();
    
}
/**
 * Overwrites qid with the stored "count_key", falling back to the current qid when the key is
 * absent, and returns it.
 */
public int getNumber(){
qid = getPreferences(MODE_PRIVATE).getInt("count_key",qid);
System.out.println("The count value is "+qid);
return qid;
}
 
public void showElapsedTime() {
		  // Time since the chronometer's base; only elapsedMillis leaves this class, as the "time"
		  // extra to Result.
		  elapsedMillis = SystemClock.elapsedRealtime() - stopWatch.getBase();
		  seconds = (int)(elapsedMillis-7200000L-360000L) / 1000;
		  minutes = (int)(elapsedMillis-7200000L) / 60000;
	    
	  }

	@Override
	public void onClick(View v) {	
		
		
		// quizid is taken before qid++ below, so it records the index of the question being
		// answered rather than the next one.
		final Quizresult quizresult = new Quizresult();
		quizresult.setQuizid(qid);
		
		switch(v.getId()){
		// The back button only reveals the rationale for the current question; it changes no
		// counters.
		case R.id.back:
			optionE.setVisibility(View.VISIBLE);	
			txtoptE.setVisibility(View.VISIBLE);
		
			break;
		case R.id.next:
			txtoptE.setVisibility(View.INVISIBLE);
			// qid, qno and dqno all advance before checkAnswer() runs. All three are rolled back on
			// the no-selection path below.
			qid++;	
			qno++;
			dqno++;
			adsHasToShow++;
			// show an interstitial ad at these question numbers
			switch (qno) {
			case 8:
			case 16:
			case 24:
			case 32:
			case 40:
			case 48:
			case 56:
			case 64:
			case 72:
			case 80:
			case 88:
			case 96:		
			case 104:
			case 112:
			case 120:
			case 128:
			case 136:
			case 144:
			case 152:
			case 160:
			case 168:
			case 176:
			case 184:		
			case 188:
			case 196:
			case 204:
			case 212:
			case 220:
			case 228:
			case 236:
			case 244:
			case 252:
			case 260:
			case 268:		
			case 276:
			case 284:
			case 292:
			case 300:
			case 308:
			case 316:
			case 324:
			case 332:
			case 340:
			case 348:
			case 356:		
			case 362:
			case 370:
			case 378:
			case 386:
			case 394:
			case 402:
			case 410:
			case 418:
			case 424:
			case 432:	
			case 440:
			case 448:
			case 456:
			case 464:
			case 472:
			case 480:
			case 488:
			case 496:
			case 504:
			case 512:	
			case 520:
			case 528:
			case 536:
			case 544:
			case 552:
			case 560:
			case 568:
			case 576:
			case 582:	
			case 590:
			case 598:
			case 606:
			case 614:
			case 622:
			case 630:
			case 638:
			case 646:
			case 654:
			case 662:	
			case 670:
			case 678:
			case 686:
			case 692:
			case 700:
			case 708:
			case 716:
			case 724:
			case 732:
			case 740:	
			case 748:
			case 756:
			case 764:
			case 772:
			case 786:
			case 792:
			case 800:
			case 808:
			case 816:	
			case 824:
			case 832:
			case 840:
			case 848:
			case 856:
			case 862:
			case 870:
			case 878:
			case 886:
			case 894:
			case 902:
			case 910:
			case 918:
			case 926:
			case 934:
			case 942:
			case 950:
			case 958:
			case 966:
			case 974:
			case 982:
			case 990:
			case 998:
				if (mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();
				}
				break;
			default:
				break;
			}
		
			Quesnum.setText(qno+"/"+maxqusnumchap);	
			// checkAnswer is true only when optionPosition is 0 to 3, that is, an option was
			// tapped since the last question load.
			if(checkAnswer()){
			butans.setVisibility(View.VISIBLE);
			quizresult.setQno(dqno);
				toastStatus=0;
				// checking the answer
		
				if (currentQ.getANSWER().equalsIgnoreCase(
						options.get(optionPosition).toString())) {
					score++;
					quizresult.setIsCorrectAnswer(true);
					quizresult.setCorrectoption(optionPosition);
					// On a correct answer both option fields get the chosen index and the correct
					// answer text is stored as wronganswer.
					quizresult.setWrongOption( optionPosition);
					quizresult.setWronganswer(currentQ.getANSWER());
				} else {
					quizresult.setIsCorrectAnswer(false);
					
					quizresult.setWrongOption(optionPosition);
					// On a wrong answer the correct index comes from the question's own four
					// options, and may be -1 if none matches.
					int correctoption=getCorrectAnswer(currentQ);
					
					quizresult.setCorrectoption(correctoption);
				
					quizresult.setWronganswer(options.get(optionPosition).toString());
				}
							list.add(quizresult);
							
				// Position 0 has no branch here, so after an accepted answer the same question
				// stays on screen while qno and qid keep moving.
				switch(position){
				case 0:
					break;
				case 1:
							
				// With chapter1quizend 20, answers 1 to 19 load the next row, and the 20th makes
				// dqno 20, which is not below 20, so Result opens.
				selectQuiz(dqno,chapter1quizend);
				break;
				case 2:
					selectQuiz(dqno,chapter2quizend);
					break;
				case 3:
					selectQuiz(dqno,chapter3quizend);
					break;
				case 4:
					selectQuiz(dqno,chapter4quizend);
					break;
				case 5:
					selectQuiz(dqno,chapter5quizend);
					break;
				case 6:
					selectQuiz(dqno,chapter6quizend);
					break;
				case 7:
					selectQuiz(dqno,chapter7quizend);
					break;
				case 8:
					selectQuiz(dqno,chapter8quizend);
					break;
				case 9:
					selectQuiz(dqno,chapter9quizend);
					break;
				case 10:
					selectQuiz(dqno,chapter10quizend);
					break;
				case 11:
					selectQuiz(dqno,chapter11quizend);
					break;
				case 12:
					selectQuiz(dqno,chapter12quizend);
					break;
				case 13:
					selectQuiz(dqno,chapter13quizend);
					break;	
					
				case 14:
					selectQuiz(dqno,chapter14quizend);
					break;
				case 15:
					selectQuiz(dqno,chapter15quizend);
					break;
				default:
					break;					
				}			
				}
			else{
					toastStatus++;
					// This undoes the advance so the counter and question stay on the unanswered one.
					qno--;
					qid--;
					dqno--;
					Quesnum.setText(qno+"/"+maxqusnumchap);
					if(toastStatus!=0)
						Toast.makeText(getApplicationContext(), "Select any one of the given options", Toast.LENGTH_LONG).show();		
				
				}
				
			break;		
		}
	}

/**
 * Returns the index 0 to 3 of the option whose text matches the answer, ignoring case, or -1 when
 * none does; later checks win, so an answer matching both B and D gives 3.
 */
private int getCorrectAnswer( Question currentQ) {
	int  k;
	if (currentQ.getANSWER().equalsIgnoreCase( currentQ.getOPTA()))
		k = 0;
	else
		k = -1;
	if (currentQ.getANSWER().equalsIgnoreCase( currentQ.getOPTB()))
		k = 1;
	if (currentQ.getANSWER().equalsIgnoreCase( currentQ.getOPTC()))
		k = 2;
	if (currentQ.getANSWER().equalsIgnoreCase( currentQ.getOPTD()))
		k = 3;
	
	return k;
}

	/**
	 * Either loads the row at the already advanced qid and clears every mark, or, once answered
	 * reaches max, sends results to Result and closes this screen.
	 */
	private void selectQuiz(int answered, int max) {
		if (answered < max) {
			
			currentQ = quesList.get(qid);
			// 5 is outside 0 to 3, so the next Next is refused until a new option is tapped.
			optionPosition=5;
			
			setQuestionView();		
			optA.setBackgroundResource(R.drawable.radioyes); 
			optB.setBackgroundResource(R.drawable.radioyes); 
			optC.setBackgroundResource(R.drawable.radioyes); 
			optD.setBackgroundResource(R.drawable.radioyes); 
			txtoptA.setTypeface(Typeface.DEFAULT); 
			 txtoptB.setTypeface(Typeface.DEFAULT); 
			 txtoptC.setTypeface(Typeface.DEFAULT); 
			 txtoptD.setTypeface(Typeface.DEFAULT); 
			   optionC.setBackgroundResource(R.drawable.optionbtn);
			   optionD.setBackgroundResource(R.drawable.optionbtn);
			   optionB.setBackgroundResource(R.drawable.optionbtn);
			   optionA.setBackgroundResource(R.drawable.optionbtn);

		} else {
			// Result receives the chapter number, the Quizresult list, the last measured elapsed
			// time and the displayed total.
			Intent intent = new Intent(QuizActivity.this, Result.class);
			intent.putExtra("key1", position);
			intent.putExtra("listInfo", list);
			intent.putExtra("time",elapsedMillis);
			intent.putExtra("max",maxqusnumchap);
			
			startActivity(intent);
			// The chronometer is stopped and the activity finished after the start request, so
			// Back from Result does not return into this quiz.
			stopWatch.stop();
			finish();
		}
	}
	
	/**
	 * Same loading step as selectQuiz but uses setQuestionView1 and does nothing once answered
	 * reaches max.
	 */
	private void selectQuiz1(int answered, int max) {
		if (answered < max) {
			
			currentQ = quesList.get(qid);
			optionPosition=5;
			
			setQuestionView1();				
			optA.setBackgroundResource(R.drawable.radioyes); 
			optB.setBackgroundResource(R.drawable.radioyes); 
			optC.setBackgroundResource(R.drawable.radioyes); 
			optD.setBackgroundResource(R.drawable.radioyes); 
			txtoptA.setTypeface(Typeface.DEFAULT); 
			 txtoptB.setTypeface(Typeface.DEFAULT); 
			 txtoptC.setTypeface(Typeface.DEFAULT); 
			 txtoptD.setTypeface(Typeface.DEFAULT); 
			   optionC.setBackgroundResource(R.drawable.optionbtn);
			   optionD.setBackgroundResource(R.drawable.optionbtn);
			   optionB.setBackgroundResource(R.drawable.optionbtn);
			   optionA.setBackgroundResource(R.drawable.optionbtn);

		} 
	}
	

	private boolean checkAnswer() {
		// A selection exists exactly when optionPosition names one of the four options.
		return getSelection() != null;
	}

	private String getSelection() {	
		
		// Returns the text of the chosen option, or null for any other position, including the 4
		// and 5 used as "no selection".
		if (optionPosition == 0)
			return currentQ.getOPTA().toString();
		else if (optionPosition == 1)
			return currentQ.getOPTB().toString();
		else if (optionPosition == 2)
			return currentQ.getOPTC().toString();
		else if (optionPosition == 3)
			return currentQ.getOPTD().toString();
		return null;
	}

		/**
		 * Draws the current question and rebuilds options; it must run whenever currentQ changes,
		 * because the option listeners read options by index.
		 */
		private void setQuestionView() {

			txtQuestion.setText(qno+ "Q) "+currentQ.getQUESTION());
			// The favourite flag is stored as the string "1"; any other value, including null,
			// shows the toggle off.
			if("1".equals(currentQ.getIsFav()))
			{
				favToggle.setBackgroundResource(R.drawable.togglon);
				isFav=true;
			}
			else{
				favToggle.setBackgroundResource(R.drawable.toggloff);
				isFav=false;
	}
		
	txtoptA.setText("A) "+currentQ.getOPTA());
	txtoptB.setText("B) "+currentQ.getOPTB());
	txtoptC.setText("C) "+currentQ.getOPTC());
	txtoptD.setText("D) "+currentQ.getOPTD());
	txtoptE.setText("Rationales:-"+currentQ.getEXPLANATION());
	// options holds the four raw texts at 0 to 3, so they compare directly with getANSWER, and the
	// rationale at index 4, which no option row can select.
	options=new ArrayList();
	options.add(currentQ.getOPTA());
	options.add(currentQ.getOPTB());
	options.add(currentQ.getOPTC());
	options.add(currentQ.getOPTD());
	options.add("Rationales:- "+currentQ.getEXPLANATION());

	optA.setBackgroundResource(R.drawable.radioyes); 
	optB.setBackgroundResource(R.drawable.radioyes); 
	optC.setBackgroundResource(R.drawable.radioyes); 
	optD.setBackgroundResource(R.drawable.radioyes); 

	}
		/**
		 * Variant of setQuestionView with no letter prefixes and no favourite sync, so isFav keeps
		 * the previous question's value.
		 */
		private void setQuestionView1() {

			txtQuestion.setText(qno+ ") "+currentQ.getQUESTION());
	txtoptA.setText(currentQ.getOPTA());
	txtoptB.setText(currentQ.getOPTB());
	txtoptC.setText(currentQ.getOPTC());
	txtoptD.setText(currentQ.getOPTD());
	txtoptE.setText("Rationales:- "+currentQ.getEXPLANATION());
	options=new ArrayList();
	options.add(currentQ.getOPTA());
	options.add(currentQ.getOPTB());
	options.add(currentQ.getOPTC());
	options.add(currentQ.getOPTD());
	options.add("Rationales:- "+currentQ.getEXPLANATION());
	
	optA.setBackgroundResource(R.drawable.radioyes); 
	optB.setBackgroundResource(R.drawable.radioyes); 
	optC.setBackgroundResource(R.drawable.radioyes); 
	optD.setBackgroundResource(R.drawable.radioyes); 

	}
		private void requestNewInterstitial() {
			// Builds each request with a test-device entry before loading the interstitial.
			AdRequest adRequest = new AdRequest.Builder().addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").build();
			mInterstitialAd.loadAd(adRequest);
		}
		
		
		/**
		 * Marks the correct option with the cor drawable using getCorrectAnswer; when that returns
		 * -1 no option changes.
		 */
		public void markCorrectOption() {
			final int k = getCorrectAnswer(currentQ);
			if(k==0)
				optA.setBackgroundResource(R.drawable.cor); 
			else if(k==1)
				optB.setBackgroundResource(R.drawable.cor); 
			else if(k==2)
				optC.setBackgroundResource(R.drawable.cor); 
			else if(k==3)
				optD.setBackgroundResource(R.drawable.cor); 
			
		}
		
		
		/**
		 * Shows a dialog in onPreExecute, waits one second off the main thread, then dismisses it;
		 * it relies on the shared dialog field set in onPreExecute.
		 */
		class LongOperation extends AsyncTask<Object,Object,Object>
		{



			@Override
			protected Object doInBackground(Object... params) {
				try {Thread.sleep(1000);}
				catch (InterruptedException e) {
				e.printStackTrace();
				}
			return null;
			}

			@Override
			protected void onPostExecute(Object result) {
			super.onPostExecute(result);
			dialog.dismiss();
			}

			@Override
			protected void onPreExecute() {
			super.onPreExecute();
			dialog=new Dialog(QuizActivity.this ,R.style.CustomDialogTheme);
			dialog.setContentView(R.layout.dialog);
			dialog.show();
			}
			}
		
		/**
		 * super.onBackPressed runs whatever isFav is, and the favourites query then runs on the
		 * main thread.
		 */
		public void onBackPressed() {
		if( isFav)
		  {		 
			 super.onBackPressed();  
			   
		   }
		else {
			super.onBackPressed();	
		}
		db.getFAVAllQuestions();
		}

		/**
		 * Returning true without adding items leaves the options menu empty.
		 */
		@Override
		public boolean onCreateOptionsMenu(Menu menu) {
			return true;
		}

		/**
		 * Cancelling stops the Timer's background thread when the activity is destroyed.
		 */
		@Override
		protected void onDestroy() {
			super.onDestroy();
			timer.cancel();
		}
			
			
			

}
