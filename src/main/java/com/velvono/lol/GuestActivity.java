/*
 * Runs a picture quiz: each round shows one question's image and four answer buttons, one of them
 * right and three drawn from other questions with different answers. Questions come from the
 * static mQuestions list, and a run lives in mLeftQuestions, which is null until showQuestion
 * builds it. A right answer calls showQuestion again, which drops the answered question and picks
 * a random remaining one. A wrong answer calls gameOver, which saves a restart point and shows a
 * menu. GameData keeps the start point and best score in ConfigHelper under keys prefixed by
 * Question.mQuestionKey; onPause saves them and onResume restores them.
 */
package com.velvono.lol;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.velvono.abs.AbsActivity;
import com.velvono.common.utils.BitmapToolkit;
import com.velvono.common.utils.ConfigHelper;
import com.velvono.common.utils.MLOG;
import com.velvono.common.wallpapers.GridSelectActivity;
import com.velvono.lol.data.Const;

import java.util.Vector;

public class GuestActivity extends AbsActivity implements View.OnClickListener {
	final static String TAG = "GuestActivity";
	/**
	 * Shared with the caller through a static field, not the Intent, so it must be set before the
	 * activity starts; showQuestion finishes the activity when it is null.
	 */
	public static Vector<Question> mQuestions = null;
	public GameData mGameData;
	private Vector<Question> mCurrentQuestions;// 当前选题
	/**
	 * Null means no run is in progress; saveGame, gameOver and GameComplete reset it so the next
	 * showQuestion starts again from mGameData.startScore.
	 */
	private Vector<Question> mLeftQuestions;// 剩余的题目
	private Question mCurrentQuestion;// 当前题目

	public static void viewActivity(Vector<Question> array, Context context) {
		mQuestions = array;
		Intent in = new Intent(context, GuestActivity.class);
		context.startActivity(in);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
		mGameData = new GameData();
		mGameData.load(this);
		needAd = false;

	}

	/**
	 * On the first call it builds the run from the saved start index and shows the question there.
	 * Later calls remove the question just answered and pick a random one from what is left; an
	 * empty list ends the game as won.
	 */
	private void showQuestion() {
		if (mQuestions == null) {
			finish();
			return;
		}
		if (mLeftQuestions != null && mCurrentQuestion != null) {
			mLeftQuestions.remove(mCurrentQuestion);
		}
		if (mLeftQuestions != null && mLeftQuestions.size() == 0) {
			// No More Question Left
			GameComplete();
		} else {
			if (mLeftQuestions == null) {
				// Clamps a stored start point that is too large: with 20 questions and a saved
				// start of 25, the run starts at 19, leaving one question.
				if (mGameData.startScore >= mQuestions.size()) {
					mGameData.startScore = mQuestions.size() - 1;
				}
				mLeftQuestions = new Vector<Question>(mQuestions.subList(
						mGameData.startScore, mQuestions.size()));
				mCurrentQuestion = mQuestions.get(mGameData.startScore);
			} else {
				// Get Random Question
				int left = mLeftQuestions.size();
				// Math.random() is below 1, so the index is already in 0..left-1; the clamps only
				// guard the edges.
				int index = (int) (Math.random() * left);
				if (index < 0) {
					index = 0;
				}
				if (index >= left) {
					index = left - 1;
				}
				mCurrentQuestion = mLeftQuestions.get(index);
			}
			String cQuestion = Question.mQuestionKey;
			txtQuestion.setText(cQuestion);
			// 计算icon尺寸
			int mAvatarRect = (int) getResources().getDimension(
					R.dimen.avatar_rect);
			// 设置大小
			Drawable drawable = mCurrentQuestion.getIcon(this);
			if (drawable != null) {
				// Scales the icon to the avatar height and caps its width at twice that. With a
				// 300x100 image and an avatar size of 80, the width is 240, which is over 160, so
				// the bounds become 160x53.
				int width = drawable.getIntrinsicWidth() * mAvatarRect
						/ drawable.getIntrinsicHeight();
				int height = mAvatarRect;
				if (width > mAvatarRect * 2) {
					int widthTemp = mAvatarRect * 2;
					height = height * widthTemp / width;
					width = widthTemp;
				}
				drawable.setBounds(0, 0, width, height);
				txtQuestion.setCompoundDrawables(drawable, null, null, null);
				// The options are built only after the current question is set, because
				// getTreeQuestion compares answers against it.
				getTreeQuestion();
				btn1.setText(Html.fromHtml(mCurrentQuestions.get(0)
						.getDisplayAnswer()));
				btn1.setTag(mCurrentQuestions.get(0).getAnswer());
				btn2.setText(Html.fromHtml(mCurrentQuestions.get(1)
						.getDisplayAnswer()));
				btn2.setTag(mCurrentQuestions.get(1).getAnswer());
				btn3.setText(Html.fromHtml(mCurrentQuestions.get(2)
						.getDisplayAnswer()));
				btn3.setTag(mCurrentQuestions.get(2).getAnswer());
				btn4.setText(Html.fromHtml(mCurrentQuestions.get(3)
						.getDisplayAnswer()));
				btn4.setTag(mCurrentQuestions.get(3).getAnswer());

				// The score is total minus remaining, so it is the count before this question;
				// isPojilu also raises maxScore when the score beats it.
				showGood(mGameData.isPojilu(getCurrentScore()));
				showStatus();
			} else {
				// A question without an icon is skipped: the recursive call removes it from the
				// remaining list and picks another.
				showQuestion();
			}

		}

	}

	public static boolean isWinGame = false;

	/**
	 * Stores the full question count as the best score and resets the saved current score to 0, so
	 * the next run starts from the first question.
	 */
	private void GameComplete() {
		isWinGame = true;
		GameData.win(mThis, Question.mQuestionKey);
		mGameData.setMaxScore(mQuestions.size());// 把最高记录设置为满分
		mGameData.save(mThis, 0);
		mLeftQuestions = null;
		finish();
		ShareWeiboActivity.view(mThis, Question.mQuestionShare,Question.mDrawable);
	}

	/**
	 * Draws random questions until it has three whose answers differ from the current answer and
	 * from each other. mQuestions must hold at least three other distinct answers, or the loop
	 * never ends.
	 */
	private void getTreeQuestion() {
		Vector<Question> arrayQues = new Vector<Question>();
		do {
			int index = (int) (Math.random() * mQuestions.size());
			if (index < 0) {
				index = 0;
			}
			if (index >= mQuestions.size()) {
				index = mQuestions.size() - 1;
			}
			Question q = mQuestions.get(index);
			if (!q.isRightAnswer(mCurrentQuestion.mAnswaer)) {
				boolean isSelect = false;
				for (Question qe : arrayQues) {
					if (qe.isRightAnswer(q.mAnswaer)) {
						isSelect = true;
					}
				}
				if (!isSelect) {
					arrayQues.add(q);
				}
			}
			// 直到找到三题
		} while (arrayQues.size() < 3);
		// 添加正确的题目
		int indexArray = (int) (Math.random() * 4);
		// The index is 0..3 and the list holds three items at this point, so 3 appends the right
		// answer at the end.
		arrayQues.add(indexArray, mCurrentQuestion);
		mCurrentQuestions = arrayQues;
	}

	TextView txtStatus;
	TextView txtCurrentStatus;
	TextView txtQuestion;
	Button btn1;
	Button btn2;
	Button btn3;
	Button btn4;

	private void initViews() {
		setContentView(R.layout.guess_activity);
		txtStatus = (TextView) findViewById(R.id.txt_status);
		txtCurrentStatus = (TextView) findViewById(R.id.txt_current_status);
		txtQuestion = (TextView) findViewById(R.id.txt_question);
		btn1 = (Button) findViewById(R.id.btn_option1);
		btn2 = (Button) findViewById(R.id.btn_option2);
		btn3 = (Button) findViewById(R.id.btn_option3);
		btn4 = (Button) findViewById(R.id.btn_option4);
		btn1.setOnClickListener(this);
		btn2.setOnClickListener(this);
		btn3.setOnClickListener(this);
		btn4.setOnClickListener(this);
	}

	/**
	 * Saves the score as the next start point and clears the run, so onResume rebuilds it from the
	 * saved value.
	 */
	public void saveGame() {
		if (mLeftQuestions != null) {
			mGameData.save(this, getCurrentScore());
			// An emptied list means every question was answered, so the saved start is reset to 0.
			if (mLeftQuestions.size() == 0) {
				ConfigHelper.GetInstance(mThis).saveKey(
						Question.mQuestionKey + "current_score", "0");
			}
			mLeftQuestions = null;
		}

	}

	/**
	 * Returns -1 and finishes the activity when no run is in progress.
	 */
	private int getCurrentScore() {
		int currentScore = 0;
		if (mQuestions != null && mLeftQuestions != null) {
			currentScore = mQuestions.size() - mLeftQuestions.size();
			if (currentScore < 0 || currentScore > mQuestions.size()) {
				MLOG.e(TAG, "getCurrentScore" + currentScore);
			}

		} else {
			finish();
			currentScore = -1;
		}
		return currentScore;
	}

	public void resumeGame() {
		mGameData.load(this);
		showQuestion();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Only rebuilds when no run is in progress, such as after onPause cleared it through
		// saveGame.
		if (mCurrentQuestion == null || mLeftQuestions == null) {
			resumeGame();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		saveGame();
	}

	@Override
	public void onClick(View v) {
		int resId = v.getId();
		if (resId == R.id.btn_option1) {
			onAnswerClick(btn1);
		} else if (resId == R.id.btn_option2) {
			onAnswerClick(btn2);
		} else if (resId == R.id.btn_option3) {
			onAnswerClick(btn3);
		} else if (resId == R.id.btn_option4) {
			onAnswerClick(btn4);
		}

	}

	public void onAnswerClick(Button btn) {
		// When ConfigHelper.isDebug() is true, every answer counts as right.
		boolean forceRight = ConfigHelper.isDebug();
		if (mCurrentQuestion.isRightAnswer(btn.getTag().toString())
				|| forceRight) {
			// Records per question, keyed by its answer, whether it was last answered right ("0")
			// or wrong ("1"); the commit below persists either branch.
			ConfigHelper.GetInstance(mThis).saveKey(
					mCurrentQuestion.getAnswer(), "0");
			showQuestion();
		} else {
			ConfigHelper.GetInstance(mThis).saveKey(
					mCurrentQuestion.getAnswer(), "1");
			gameOver();
		}
		ConfigHelper.GetInstance(mThis).commit();
	}

	TextView txtGood;

	private void showGood(boolean show) {
		if (txtGood == null) {
			// 设置大小
			txtGood = (TextView) findViewById(R.id.img_good);
			txtGood.setCompoundDrawablesWithIntrinsicBounds(null,
					Question.mDrawable, null, null);
		}
		// 显示破记录的图片
		txtGood.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	private void showStatus() {
		txtStatus.setText(mGameData.getTitle() + mGameData.maxScore);
		txtCurrentStatus.setText("当前分数:" + getCurrentScore() + "\n题目剩余:"
				+ mLeftQuestions.size());
	}

	public void gameOver() {
		// Restarts at 66% of the reached score, truncated: a score of 10 gives a start of 6, and a
		// score of 1 gives 0.
		int leftscore = (int) (getCurrentScore() * 0.66);
		mLeftQuestions = null;
		mGameData.setStart(leftscore);
		mGameData.save(mThis,
				leftscore);/* 复活后下一次从66%重新开始 */
		showMenu();
	}

	/**
	 * Both the restart option and any other choice call showQuestion; because gameOver cleared the
	 * run, it rebuilds from the new start point.
	 */
	public void showMenu() {
		GridSelectActivity.showSelect(mThis, new GridSelectActivity.onDoneListener() {

			@Override
			public void onDone(String value, int index) {
				switch (index) {
				case 0:
					showQuestion();
					break;
				case 1:
					finish();
					break;
				default:
					showQuestion();
					break;
				}

			}
		}, new String[] { "从第" + mGameData.startScore + "题开始", "退出游戏" },
				"GAME OVER<small><br>您被</small> ["
						+ mCurrentQuestion.getDisplayAnswer()
						+ "] <small>击杀了</small>");

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * The static fields describe the whole quiz and are shared by every question; only the image
	 * file, answer and display text belong to each instance.
	 */
	public static class Question {
		public static String mQuestionKey;
		public static String mQuestionName;
		public static String mQuestionShare;
		public static Drawable mDrawable;
		private String mAssertFileName;// 图片的地址
		private String mAnswaer;// 回答
		private String mExif;// 显示模式

		public Question(String assertFileName, String answaer, String exif) {
			mAssertFileName = assertFileName;
			mAnswaer = answaer;
			mExif = exif;
		}

		public Drawable getIcon(Context context) {
			return BitmapToolkit.getDrawableFromAsserts(context, "img/"
					+ mAssertFileName);
		}

		/**
		 * Shows mExif when it is non-empty and falls back to the answer otherwise; the button tags
		 * always hold the raw answer.
		 */
		public String getDisplayAnswer() {
			if (mExif != null && mExif.length() > 0) {
				return mExif;
			}
			return mAnswaer;
		}

		public String getAnswer() {
			return mAnswaer;
		}

		public String getExif() {
			return mExif;
		}

		/**
		 * The argument must not be null, since equals is called on it.
		 */
		public boolean isRightAnswer(String answer) {
			return answer.equals(mAnswaer);
		}
	}

	/**
	 * Holds the start point and best score for the quiz named by Question.mQuestionKey.
	 */
	public static class GameData {
		private int startScore;// 从这个分数开始
		private int maxScore;// 最高破记录的分数

		public GameData() {

		}

		public void setStart(int value) {
			startScore = value;
		}

		public String getTitle() {
			return Question.mQuestionName + " 最高分:";
		}

		public boolean isPojilu(int current) {
			if (current > maxScore) {
				maxScore = current;
				return true;
			}
			return false;
		}

		/**
		 * The argument is stored as the start point for the next run, despite its name; maxScore
		 * is written as well.
		 */
		public void save(Context context, int questionsize) {

			ConfigHelper.GetInstance(context).saveKey(
					Question.mQuestionKey + "current_score",
					"" + questionsize);

			ConfigHelper.GetInstance(context).saveKey(
					Question.mQuestionKey + "max_score", "" + maxScore);

			ConfigHelper.GetInstance(context).commit();

		}

		/**
		 * Marks the quiz as won twice: once as a config key and once as a file in Const.DIR_OTHERS
		 * whose name is derived from the key.
		 */
		public static void win(Context context, String question) {
			ConfigHelper.GetInstance(context).saveKey(question + "win", "true");
			ConfigHelper.GetInstance(context).commit();
			// 保存成功的图片
			BitmapToolkit bt = new BitmapToolkit(Const.DIR_OTHERS,
					BitmapToolkit.getMD5OfString(question));
			bt.saveByte(BitmapToolkit.getMD5OfString(question).getBytes());
		}

		/**
		 * A present file counts as won. Without it, a stored win key recreates the file and still
		 * counts as won, and only the absence of both returns false.
		 */
		public static boolean isWin(Context context, String question) {
			boolean result = true;
			String winValue = ConfigHelper.GetInstance(context).loadKey(
					question + "win");
			BitmapToolkit bt = new BitmapToolkit(Const.DIR_OTHERS,
					BitmapToolkit.getMD5OfString(question));
			if(!bt.isExist()){
				if(winValue!=null&&winValue.length()>0){
					bt.saveByte(BitmapToolkit.getMD5OfString(question).getBytes());
				}else{
					result = false;
				}
			}
			return result;
		}

		/**
		 * Missing keys default to 0; a stored value that is not an integer makes Integer.parseInt
		 * throw.
		 */
		public void load(Context context) {
			String cs = ConfigHelper.GetInstance(context).loadKey(
					Question.mQuestionKey + "current_score");
			String ms = ConfigHelper.GetInstance(context).loadKey(
					Question.mQuestionKey + "max_score");
			if (cs == null || cs.length() == 0) {
				startScore = 0;
			} else {
				startScore = Integer.parseInt(cs);
			}
			if (ms == null || ms.length() == 0) {
				maxScore = 0;
			} else {
				maxScore = Integer.parseInt(ms);
			}
		}

		public void setMaxScore(int s) {
			maxScore = s;

		}
	}

}
