/*
 * Shows the live match of one player: the players of both teams, their stats, and share and copy
 * actions. viewActivity passes a server and a name. onCreate fetches the match JSON on a worker
 * thread and hands it to initView on the UI thread. initView decodes the players with
 * PlayerInfo.decode, and GameInfo.fillPlayerinfo assigns each player a team and hero. It then
 * sorts the players by zdl in descending order and splits them into mPlayerinfos1 and
 * mPlayerinfos2. MathAdapter and the copy button read these two fields, and MathAdapter draws one
 * player of each team side by side on each row.
 */
package com.velvono.lol;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.duowan.zdl.LOLQueryView;
import com.velvono.abs.AbsActivity;
import com.velvono.abs.AbsAdapter;
import com.velvono.common.umeng.UMengShareUtil;
import com.velvono.common.utils.StyleUtil;
import com.velvono.common.utils.Utils;
import com.velvono.lol.data.DuowanUrls;
import com.velvono.lol.data.LOLParse;
import com.velvono.lol.data.Person;

import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 游戏时时信息
 */
public class MatchInfoActivity extends AbsActivity {

	public static void viewActivity(Context context, String server, String name) {
		Intent i = new Intent(context, MatchInfoActivity.class);
		i.putExtra("server", server);
		i.putExtra("name", name);
		context.startActivity(i);
	}

	public String mServer;
	public String mName;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.match_list);

		// 查询结果.在这里显示.
		final TextView tv = (TextView) findViewById(R.id.txt_title);
		tv.setText("正在为您查询对阵信息");

		// The query runs off the UI thread, and its result comes back through runOnUiThread,
		// because initView and the title both touch views.
		new Thread() {

			public void run() {
				mServer = getIntent().getStringExtra("server");
				mName = getIntent().getStringExtra("name");
				final String json = DuowanUrls.GetCurrentMatch(mThis, mServer,
						mName);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (json == null)
							tv.setText("查询失败,失败原因可能如下\n1:当前比赛不存在\n2:网络问题\n3:没有使用电脑版多玩盒子启动英雄联盟");
						else {
							initView(json);
							// mGameInfo is still null here when parsing failed before GameInfo was
							// created, and the title then keeps its waiting text.
							if (mGameInfo == null)
								return;
							String name = mName;
							String qname = mGameInfo.queueTypeCn;
							String server = mServer;
							String time = mGameInfo.getDisplayTime();

							// The name and queue type go in one StyleUtil colour segment and the
							// server and time in another, joined by a space and rendered with
							// Html.fromHtml.
							String str = StyleUtil.getColorFont(name + " "
									+ qname, false)
									+ " "
									+ StyleUtil.getColorChengFont(server + " "
											+ time, true);
							tv.setText(Html.fromHtml(str));
						}
					}
				});
			}
		}.start();
	}

	/**
	 * Team 1 players go in mPlayerinfos1 and every other player in mPlayerinfos2, both in
	 * descending zdl order. Both stay null until a parse succeeds.
	 */
	Vector<PlayerInfo> mPlayerinfos1;
	Vector<PlayerInfo> mPlayerinfos2;

	/**
	 * 初始化一个ListView
	 */
	public void initView(final String json) {
		if (json == null) {
			Utils.ToastShow(mThis, "当前没有比赛进行");
			return;
		}
		// The share and copy buttons are shown before parsing starts, so they appear even when
		// parsing then fails.
		View btns = findViewById(R.id.btn_share);
		btns.setVisibility(View.VISIBLE);
		findViewById(R.id.btn_copy).setVisibility(View.VISIBLE);
		findViewById(R.id.btn_share).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (mGameInfo == null)
							return;
						UMengShareUtil.tackScreenAndShare(
								mThis,
								mServer + " " + mName + " "
										+ mGameInfo.queueTypeCn);
					}
				});
		findViewById(R.id.btn_copy).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						String str = "";
						// The copy handler reads both lists, which are filled only after a
						// successful parse further down. After a parse error they are null and
						// the click does nothing.
						if (mPlayerinfos1 == null || mPlayerinfos2 == null)
							return;
						for (PlayerInfo info : mPlayerinfos1) {
							// Team 1 is listed before team 2, and each player adds "name 战力zdl,".
							// For example, A at 1200 and B at 900 give "A 战力1200,B 战力900,", with a
							// trailing comma.
							str += info.name + " 战力" + info.zdl + ",";
						}
						for (PlayerInfo info : mPlayerinfos2) {
							str += info.name + " 战力" + info.zdl + ",";
						}
						Utils.copyToClipboard(mThis, str, "复制成功 " + str);
					}
				});
		try {
			JSONObject jobj = new JSONObject(json);
			JSONObject jsonplayerinfo = jobj.optJSONObject("playerInfo");
			Vector<PlayerInfo> playerinfos = PlayerInfo.decode(jsonplayerinfo);
			mGameInfo = new GameInfo();
			mGameInfo.decode(jobj
					.optJSONObject("gameInfo"));
			// Teams are assigned before the split below, which depends on them. A player in
			// neither team map keeps team 0 and falls into the else branch, so it lands in
			// mPlayerinfos2.
			mGameInfo.fillPlayerinfo(playerinfos);
			 // Sorting happens before the split, so each team list keeps the order. For example,
			 // zdl 900, 1500 and 1200 become 1500, 1200, 900.
			 Collections.sort(playerinfos, PlayerinfoComparator.getInstance(mThis));

			mPlayerinfos1 = new Vector<PlayerInfo>();
			mPlayerinfos2 = new Vector<PlayerInfo>();
			for (PlayerInfo info : playerinfos) {
				if (info.team == 1) {
					mPlayerinfos1.add(info);
				} else {
					mPlayerinfos2.add(info);
				}
			}

			ListView list = (ListView) findViewById(R.id.list_match);
			MathAdapter adapter = new MathAdapter(mThis);
			// Only team 1 is added, but getCount below counts rows from both lists, not from the
			// added items.
			adapter.addItems(mPlayerinfos1);
			list.setAdapter(adapter);
			adapter.notifyDataSetChanged();

		} catch (Exception e) {
			// Any failure, such as a missing "playerInfo" or "gameInfo" object, ends here with the
			// exception text in a toast.
			Utils.ToastShow(mThis, "解析错误" + e.toString());
		}
	}

	GameInfo mGameInfo;

	public class GameInfo {

		/**
		 * getDisplayTime multiplies this value by 1000, so it is read as seconds.
		 */
		public long time;
		public JSONObject team1;
		public JSONObject team2;
		public String queueTypeCn;

		public void decode(JSONObject jobj) {
			// Each team object maps a player name to a hero key. If either object is missing,
			// optJSONObject gives null and fillPlayerinfo then throws, which initView catches.
			team1 = jobj.optJSONObject("100");
			team2 = jobj.optJSONObject("200");
			time = jobj.optLong("timeStamp");
			queueTypeCn = jobj.optString("queueTypeCn");
		}

		public void fillPlayerinfo(Vector<PlayerInfo> infos) {
			for (PlayerInfo info : infos) {
				// A player found under team "100" is team 1; only otherwise is team "200" checked.
				// A name in neither keeps herokey and person null, and getParamView then
				// leaves the avatar unset.
				String herokey = team1.optString(info.name);
				if (herokey != null && herokey.length() > 0) {
					Person p = LOLParse.getInstance(mThis).getPersonByDuowanKey(
							herokey);
					info.herokey = herokey;
					info.team = 1;
					info.person = p;
				} else {
					herokey = team2.optString(info.name);
					if (herokey != null && herokey.length() > 0) {
						Person p = LOLParse.getInstance(mThis).getPersonByDuowanKey(
								herokey);
						info.herokey = herokey;
						info.team = 2;
						info.person = p;
					}
				}
			}
		}

		public String getDisplayTime() {
			// The value is converted from seconds to milliseconds, so a timeStamp of 60 becomes
			// 60000.
			return Utils.getTimeState(time * 1000);
		}

	}

	public class MathAdapter extends AbsAdapter {

		public MathAdapter(Context context) {
			super(context);
		}

		@Override
		public int getCount() {
			// There are as many rows as players in the larger team. For example, 5 and 4 players
			// give 5 rows, and row 4 has only a team 1 cell.
			return Math.max(mPlayerinfos1.size(), mPlayerinfos2.size());
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// convertView is ignored, so every call builds a new row and inflates its cells again.
			LinearLayout ll = new LinearLayout(mContext);
			PlayerInfo info;
			// When team 1 has no player at this position, an empty View takes the left cell so the
			// team 2 player stays on the right.
			View view = mPlayerinfos1.size() > position ? getParamView(mPlayerinfos1.get(position)) : new View(mContext);
			// Both cells share these params with weight 1 and width 0, so each takes half the row.
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
			lp.weight = 1f;
			ll.addView(view, lp);
			// Team 2 is drawn beside team 1 on the same row; the rows run to the larger team, and
			// the cell of the smaller team stays empty there.
			if (mPlayerinfos2.size() > position) {
				info = mPlayerinfos2.get(position);
				view = getParamView(info);
				ll.addView(view, lp);
			}
			return ll;
		}

		public View getParamView(final PlayerInfo info) {
			View itemView = mInflater.inflate(R.layout.match_list_item, null);
			TextView title = (TextView) itemView.findViewById(R.id.label);
			TextView exif = (TextView) itemView.findViewById(R.id.txt_exif);
			ImageView avatar = (ImageView) itemView.findViewById(R.id.img_avatar);

			title.setText(info.name);
			exif.setText(Html.fromHtml(info.getDisplayText()));
			if (info.person != null)
				avatar.setImageBitmap(info.person.getAvatar(mContext));
			exif.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Tapping the stats text runs a LOLQueryView query for this player's name on
					// the current server.
					LOLQueryView.doQuery(mThis, info.name, mServer, "战斗力");
				}
			});
			avatar.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (info.person != null)
						PersonDetailActivity.viewActivity(mThis, info.person);
				}
			});
			return itemView;
		}

	}

	// 记录用户相关.
	public static class PlayerInfo {

		/**
		 * getDisplayText fills the zdl, winrate and total words in this template, and
		 * StyleUtil.formatColor then handles the [cheng]…[end] markers.
		 */
		public final static String DISTXT = "战力[cheng]zdl[end] <small>查看比赛</small><br>胜率[cheng]winrate%[end]<br>胜场[cheng]total[end]";
		public int team;
		public String herokey;
		public String name;
		public int zdl;
		public int winrate;
		public int total;

		public Bitmap bmp;
		public Person person;

		/**
		 * A missing stat key becomes 0 through optInt, while a null jobj would throw.
		 */
		public PlayerInfo(String n, JSONObject jobj) {
			name = n;
			zdl = jobj.optInt("zdl");
			winrate = jobj.optInt("winRate");
			total = jobj.optInt("total");
		}

		public String getDisplayText() {
			// The replace calls run in sequence over the template, so later keys also hit text
			// inserted by earlier ones. A name containing "zdl" would, for example, be rewritten
			// by the next step. A null herokey is replaced with an empty string.
			String str = DISTXT.replace("name", name)
					.replace("zdl", zdl + "").replace("winrate", winrate + "")
					.replace("total", total + "").replace("herokey", herokey == null ? "" : herokey)
					.replace("team", team + "");
			// The result still holds HTML tags such as small and br, which getParamView renders
			// with Html.fromHtml.
			return StyleUtil.formatColor(str);
		}

		public static Vector<PlayerInfo> decode(JSONObject jsonplayerinfo)
				throws Exception {
			Vector<PlayerInfo> playerinfos = new Vector<PlayerInfo>();

			// Each key is a player name and its value holds that player's stats. For an empty
			// object, names() returns null, and the loop throws a NullPointerException that
			// initView catches.
			JSONArray names = jsonplayerinfo.names();
			for (int i = 0; i < names.length(); i++) {
				String name = names.getString(i);
				JSONObject pjson = jsonplayerinfo.optJSONObject(name);
				PlayerInfo p = new PlayerInfo(name, pjson);
				playerinfos.add(p);
			}
			return playerinfos;
		}

	}

	public static class PlayerinfoComparator implements Comparator<PlayerInfo> {
		
		  /**
		   * One comparator is created on first use and then shared. The context argument takes no
		   * part in it.
		   */
		  private static PlayerinfoComparator comparator = null; //创建唯一的comparator对象
		  
		  public static PlayerinfoComparator getInstance(Context context) {
		    if (comparator == null)
		    	comparator = new PlayerinfoComparator();
		    return comparator;
		  }
		  
		  
		  // 重写的方法,排序
		  public int compare(PlayerInfo p1, PlayerInfo p2) {
			  // The arguments are swapped so that a higher zdl sorts first. With p1 at 900 and p2
			  // at 1500, compareInt(1500, 900) returns 1, which puts p2 ahead.
			  return compareInt(p2.zdl, p1.zdl);
		  }

		  /**
		   * This returns only the sign of the comparison and does no subtraction, so large values
		   * of opposite sign cannot overflow.
		   */
		  private int compareInt(int a, int b) {
		    if (a > b) {
		      return 1;
		    }
		    else if (a < b) {
		      return -1;
		    }
		    return 0;
		  }
	}

}
