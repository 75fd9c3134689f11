/*
 * Runs a brew timer screen built from a grid of drink presets, a grid of tea times and one
 * countdown with its text and progress bar. onCreateView binds the views and sound pool in
 * initView, fills both lists in initData, then attaches listeners in initListen, which needs the
 * views found first. A tea cell tap, the restart button and the time-set dialog all start the
 * countdown through setTime, which keeps a single CountDownTimer in a field. Drink additions and
 * edits change drinkBeans in place and store the whole list through SharePreferenceUtil, while tea
 * edits change teaBeans only in memory.
 */
package net.soldazo.s1cup.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.wx.wheelview.adapter.ArrayWheelAdapter;
import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

import net.soldazo.s1cup.R;
import net.soldazo.s1cup.Utils.CountDownProgressBar;
import net.soldazo.s1cup.Utils.DensityUtils;
import net.soldazo.s1cup.Utils.MyGridView;
import net.soldazo.s1cup.Utils.SharePreferenceUtil;
import net.soldazo.s1cup.activity.GlobalDialogActivity;
import net.soldazo.s1cup.activity.TitleView;
import net.soldazo.s1cup.adapter.PresetAdapter;
import net.soldazo.s1cup.adapter.TeaAdapter;
import net.soldazo.s1cup.bean.DrinkBean;
import net.soldazo.s1cup.bean.TeaBean;
import net.soldazo.s1cup.dialog.TeaTimerdialog;

/**
 * Timer screen: a grid of drink presets ending in add and edit cells, a grid of tea times, and one
 * countdown shared by both. All durations are in seconds.
 */
public class DiyFragment extends Fragment {
	private View view;
	private TitleView titleView;
	private SharePreferenceUtil sputil;

	private TextView progressText;
	private CountDownProgressBar progressBar;
	private MyGridView mgridview;
	private MyGridView mdrinktea;//茶叶时间GURELAYOUT
	private ArrayList<DrinkBean> drinkBeans=new ArrayList<>();
	private ArrayList<TeaBean> teaBeans=new ArrayList<>();
	private PresetAdapter mPresetAdapter;
	private TeaAdapter mTeaAdapter;
	private Dialog mTimeSetDialog;
	private RelativeLayout close_timesetdialog;
	private Dialog madddrinkdialog;
	private Dialog meditdrinkDialog;
	private RelativeLayout close_editdrinkdialog;
	private Button editdrink_confirm;
	private EditText edit_drinktemper;
	private EditText edit_drinkname;

	private RelativeLayout close_adddrinkdialog;
	private EditText add_drinkname;
	private EditText add_drinktemper;
	private Button adddrink_confirm;

	/**
	 * Holds the last drink created by initData or the add dialog, and its flag is the edit-mode
	 * switch read by the grid click handler.
	 */
	private  DrinkBean drinkBean;
	private CountDownTimer countDownTimer;
	private Button time_confirm;
	private WheelView second_seted;
	private WheelView min_seted;
	private ImageButton closetime_bt;
	private ImageButton restarttime_bt;
	/**
	 * Index of the drink being edited, set by a grid tap before the edit dialog opens and read by
	 * that dialog's confirm button.
	 */
	private int drinkpostion;
	private List<DrinkBean> drinkBeans1= new ArrayList<>();
	/**
	 * Index of the long-pressed tea cell, read when teaDialog returns its values.
	 */
	private  int postion;
	/**
	 * Last started duration in seconds, reused by the restart button.
	 */
	private  long teatime_seted;
	private final String TAG = "DIYfragment";
	private List<String> wheellist=new ArrayList<>();
	private TeaTimerdialog teaDialog;
	private SoundPool sp;
	private int soundId;

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_diy, container, false);

		sputil=new SharePreferenceUtil(getActivity(),"S1CUPSAVE");
		initView(view);
		initData();
       initListen();
		return view;
	}



	private void initListen() {
		//item条目的点击事件
		mgridview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				// The index toast shows only for real drink cells, not for the add and edit cells
				// after them.
				if (position<drinkBeans.size()) {
					Toast.makeText(getActivity(),position+"",Toast.LENGTH_SHORT).show();
				}

				return false;
			}
		});
		mgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
				// The add and edit cells are taken to be the last two children, so with 12
				// children position 10 opens the add dialog and 11 turns on edit mode.
				if(position==parent.getChildCount()-2){

					Toast.makeText(getActivity(),"你点击了添加按钮",Toast.LENGTH_SHORT).show();


					showadddrinkDialog();

				}
				else if(position==parent.getChildCount()-1){

					Toast.makeText(getActivity(),"你点击了编辑按钮",Toast.LENGTH_SHORT).show();

					// The flag lives on whichever bean drinkBean holds at the moment, and once it
					// is 1 any later drink tap opens the edit dialog.
					drinkBean.setIsonitemclick(1);
					mPresetAdapter.notifyDataSetChanged();
				}else if (drinkBean.getIsonitemclick()==1){
					drinkpostion=position;
					Toast.makeText(getActivity(),"点击了第"+drinkpostion+"项",Toast.LENGTH_SHORT).show();
					showeditdrinkDialog();
				}


			}

		});
		mdrinktea.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Log.e("DIYfragment","点击得到值是"+teaBeans.get(position).getSeconds()+"秒");

				// The default 7 seconds runs a "0:07" countdown.
				teatime_seted= teaBeans.get(position).getSeconds();
				// Restart and close become usable only once a countdown has a duration to restart
				// or stop.
				restarttime_bt.setBackgroundResource(R.mipmap.restarttime_clickable);
				closetime_bt.setBackgroundResource(R.mipmap.closetime_clickable);
				restarttime_bt.setEnabled(true);
				closetime_bt.setEnabled(true);
				setTime(teaBeans.get(position).getSeconds());
			}
		});
		mdrinktea.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				// Returning true consumes the long press, and postion is ready before the dialog
				// can call back, since callbacks run later on the same thread.
				teaDialog.show();
				postion=position;
				return true;
			}
		});

		//取消时间
		closetime_bt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.e("DIYfragment","点击了取消按钮");
				// Only an existing timer is cancelled and its display reset; the buttons are
				// disabled in either case.
				if(countDownTimer!=null){
					countDownTimer.cancel();
					progressBar.setDuration(0);
					progressText.setText("0:00");

				}



				restarttime_bt.setBackgroundResource(R.mipmap.restarttime_notclickable);
				closetime_bt.setBackgroundResource(R.mipmap.closetime_notclickable);
				restarttime_bt.setEnabled(false);
				closetime_bt.setEnabled(false);

			}
		});
		restarttime_bt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Starts again from the full last duration, not from where the countdown stopped.
				setTime(teatime_seted);
			}
		});
		progressText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Toast.makeText(getActivity(),"1111",Toast.LENGTH_SHORT).show();
				// The dialog opens only while the countdown reads zero; close and onFinish write
				// 0:00, and 00:00 is also accepted.
				if(progressText.getText().equals("00:00")||progressText.getText().equals("0:00")){
					showTimeDialog(v);
				}
			}
		});
	}

	private void showadddrinkDialog() {
		madddrinkdialog=new Dialog(getActivity(),R.style.DialogTheme);
		// No title; it must be requested before setContentView.
		madddrinkdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.adddrink_dialog, null);
		madddrinkdialog.setContentView(view1);
		madddrinkdialog.show();
		// The views are looked up and wired right after show, in the same call, so no tap can
		// reach the buttons before their listeners exist.
		initAddDrinkDialog(view1);
		initAddDrinkDialoglisten();

	}

	private void initAddDrinkDialoglisten() {
		close_adddrinkdialog.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				madddrinkdialog.dismiss();
			}
		});
		adddrink_confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Appending to an empty string turns the Editable into a String, so empty fields
				// give an empty name and a temperature of just "°".
				String drinkname= add_drinkname.getText()+"";
				String drinktemper= add_drinktemper.getText()+"°";
				 drinkBean=new DrinkBean();
				 drinkBean.setDrinkname(drinkname);
				 drinkBean.setDrinktemper(drinktemper);
				 drinkBeans.add(drinkBean);
				// The whole list is saved, then the adapter is rebuilt on the fragment's own list,
				// which later edits and deletes change too.
				sputil.setDataList(drinkBeans);
				// A new adapter is built on the same drinkBeans list, so the new drink appears as
				// the cell before add and edit.
				mPresetAdapter=new PresetAdapter(getActivity(),drinkBeans);

				mgridview.setAdapter(mPresetAdapter);
				mPresetAdapter.notifyDataSetChanged();
				madddrinkdialog.dismiss();
			}
		});
	}

	private void initAddDrinkDialog(View view1) {
		close_adddrinkdialog= view1.findViewById(R.id.close_adddrinkdialog);
		add_drinkname= view1.findViewById(R.id.add_drinkname);
		add_drinktemper= view1.findViewById(R.id.add_drinktemper);
		adddrink_confirm= view1.findViewById(R.id.adddrink_confirm);

	}

	private void showeditdrinkDialog() {

		meditdrinkDialog =new Dialog(getActivity(),R.style.DialogTheme);
		meditdrinkDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.editdrink_dialog, null);
		meditdrinkDialog.setContentView(view1);
		meditdrinkDialog.show();
		initEditDrinkDialog(view1);
		initEditDrinkDialoglisten();
	}

	private void initEditDrinkDialoglisten() {
		close_editdrinkdialog.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				meditdrinkDialog.dismiss();
			}
		});
		editdrink_confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {


				String drinkname= edit_drinkname.getText()+"";
				String drinktemper= edit_drinktemper.getText()+"°";
				// drinkpostion indexes drinkBeans directly, and the flag stays at 1, so edit mode
				// continues after saving.
				drinkBeans.get(drinkpostion).setDrinkname(drinkname);
				drinkBeans.get(drinkpostion).setDrinktemper(drinktemper);
				drinkBeans.get(drinkpostion).setIsonitemclick(1);
				sputil.setDataList(drinkBeans);

				mPresetAdapter.notifyDataSetChanged();
				meditdrinkDialog.dismiss();
			}
		});
	}

	private void initEditDrinkDialog(View view1) {
		close_editdrinkdialog= view1.findViewById(R.id.close_editdrinkdialog);
		edit_drinkname= view1.findViewById(R.id.edit_drinkname);
		edit_drinktemper= view1.findViewById(R.id.edit_drinktemper);
		editdrink_confirm= view1.findViewById(R.id.editdrink_confirm);


	}

	private void showTimeDialog(View v) {
		mTimeSetDialog=new Dialog(getActivity(),R.style.DialogTheme);
		mTimeSetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.timeset_dialog, null);
		mTimeSetDialog.setContentView(view1);
		mTimeSetDialog.show();
		initTimeSetDialog(view1);
		initTimeSetDialoglisten();
	}

	private void initTimeSetDialoglisten() {
		time_confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both wheels hold the strings 0 to 60, so 2 minutes and 30 seconds give 30 + 2*60
				// = 150 seconds, and the largest total is 60*60 + 60 = 3660.
				teatime_seted=Integer.parseInt(""+ second_seted.getSelectionItem())+(Integer.parseInt(""+ min_seted.getSelectionItem()))*60;

				restarttime_bt.setBackgroundResource(R.mipmap.restarttime_clickable);
				closetime_bt.setBackgroundResource(R.mipmap.closetime_clickable);
				restarttime_bt.setEnabled(true);
				closetime_bt.setEnabled(true);
				setTime(teatime_seted);
				mTimeSetDialog.dismiss();
			}
		});
		close_timesetdialog.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mTimeSetDialog.dismiss();
			}
		});

	}

	private void initTimeSetDialog(View view1) {
		// These are the entries "0" through "60", 61 values, shared by the minute and second
		// wheels. The list is filled afresh each time the dialog opens.
		wheellist.clear();
		// Filling from 0 to 60 inclusive gives 61 entries, shown by both wheels.
		for (int i=0;i<61;i++){
		wheellist.add(i+"");

		}
		close_timesetdialog= view1.findViewById(R.id.close_timesetdialog);
		time_confirm= view1.findViewById(R.id.timeconfirm);
		second_seted= view1.findViewById(R.id.TSseconds_wheelview);
		min_seted= view1.findViewById(R.id.TSmin_wheelview);
		second_seted.setWheelAdapter(new ArrayWheelAdapter(getContext())); // 文本数据源
		min_seted.setWheelAdapter(new ArrayWheelAdapter(getContext())); // 文本数据源
		second_seted.setWheelData(wheellist);  // 数据集合
		min_seted.setWheelData(wheellist);  // 数据集合
		second_seted.setLoop(true);
		min_seted.setLoop(true);
		second_seted.setSkin(WheelView.Skin.Holo); // Holo皮肤
		min_seted.setSkin(WheelView.Skin.Holo); // Holo皮肤
		WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
		style.holoBorderColor = getContext().getColor(R.color.item_line);
		style.selectedTextColor = getContext().getColor(R.color.C5);
		style.textColor = getContext().getColor(R.color.C9A);
		second_seted.setStyle(style);
		min_seted.setStyle(style);
		min_seted.setExtraText(getContext().getString(R.string.min), getContext().getColor(R.color.C5), DensityUtils.dp2px(getContext(),18),DensityUtils.dp2px(getContext(),30));
		second_seted.setExtraText(getContext().getString(R.string.second), getContext().getColor(R.color.C5), DensityUtils.dp2px(getContext(),18),DensityUtils.dp2px(getContext(),30));






	}

	/**
	 * Starts a countdown of totalSeconds, replacing any running one.
	 */
	private void setTime(long totalSeconds) {
		// The bar takes the length in milliseconds as an int, so 150 seconds becomes 150000.
		progressBar.setDuration((int)(totalSeconds*1000));


		if(countDownTimer!=null) {
			countDownTimer.cancel();
		}
		// The extra 50 ms makes the first tick, which comes at once, read slightly above the full
		// length, so 7 seconds shows 0:07 rather than 0:06; later ticks come about once a second.
		countDownTimer =new CountDownTimer(totalSeconds*1000+50, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				Log.e("DIYfragment","时间是"+millisUntilFinished);
				// days and hours are never assigned and stay 0, so 150050 ms gives 150050/60000 =
				// 2 minutes, then (150050 - 120000)/1000 = 30 seconds, shown as 2:30.
				minutes = (millisUntilFinished - days * DAY - hours * HOUR) / MINUTE;
				seconds = (millisUntilFinished - days * DAY - hours * HOUR - minutes * MINUTE)/1000;

				// Seconds under ten get a leading zero, so 65 seconds reads 1:05.
				if (seconds<10) {
					progressText.setText(minutes + ":0" + seconds);
				}else {
					progressText.setText(minutes + ":" + seconds);
				}

			}

			@Override
			public void onFinish() {
				progressText.setText("0:00");

				// Any exception from starting the alert screen, playing the sound or vibrating is
				// printed rather than thrown out of the timer callback.
				try{
					Intent intent=new Intent(getActivity(), GlobalDialogActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					getActivity().startActivity(intent);
					// Plays the sound loaded in initView once, at full volume on both channels,
					// with no loop and at normal rate, then vibrates for 500 ms.
					sp.play(soundId, 1, 1, 0, 0, 1);
					((Vibrator)getActivity().getSystemService(getActivity().VIBRATOR_SERVICE)).vibrate(500);
				}
				catch (Exception e){
					e.printStackTrace();
				}
			}
		}.start();
	}

	private void initData() {
		// A recreated view keeps the list it has. Otherwise the stored drinks come back, and the
		// placeholders fill in only when nothing is stored.
		if(drinkBeans.size()==0){
			drinkBeans.addAll(sputil.getDataList(DrinkBean.class));
			// The last stored drink becomes drinkBean, so edit mode reads the flag of that bean.
			if(drinkBeans.size()>0) drinkBean=drinkBeans.get(drinkBeans.size()-1);
		}
		if(drinkBeans.size()==0){
			// Ten placeholders, coo0 to coo9 at 0° to 9°, are stored only once an add or edit
			// saves the list.
			for (int i=0;i<10;i++){
				drinkBean=new DrinkBean();
				drinkBean.setDrinkname("coo"+i);
				drinkBean.setDrinktemper(i+"°");

				drinkBeans.add(drinkBean);
			}
		}
		if(teaBeans.size()==0){
			// Three tea entries, tea7 to tea9, of 7, 8 and 9 seconds.
			for(int i=7;i<(7+3);i++){
				TeaBean tea=new TeaBean();
				tea.setTeaname("tea"+i);
				tea.setSeconds(i);
				teaBeans.add(tea);
			}
		}
		// The adapters are rebuilt for every new view, on the lists the fragment keeps.
		mPresetAdapter=new PresetAdapter(getActivity(),drinkBeans);

		mgridview.setAdapter(mPresetAdapter);
		mTeaAdapter=new TeaAdapter(getActivity(),teaBeans);
		mdrinktea.setAdapter(mTeaAdapter);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	private void initView(View view) {
		titleView = view.findViewById(R.id.preset_tv);
		titleView.setTitleText(getString(R.string.diy));
		titleView.setTitleTextColor(R.color.color_044157);
		titleView.setLeftBtnVisibility(false);
		mgridview= view.findViewById(R.id.temper_gv);
		mdrinktea= view.findViewById(R.id.drinkteatime);
		progressText = view.findViewById(R.id.Countdown_text);
		progressBar = view.findViewById(R.id.ntdown_progressbar);
		closetime_bt= view.findViewById(R.id.closetime);
		restarttime_bt= view.findViewById(R.id.restart);
		// Both buttons stay disabled until a countdown has been started.
		restarttime_bt.setEnabled(false);
		closetime_bt.setEnabled(false);
		// SoundPool.Builder exists from API 21, so older devices use the constructor on the music
		// stream. A recreated view first frees the pool that the last one made.
		if(sp!=null){
			sp.release();
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			sp = new SoundPool.Builder()
					.setMaxStreams(2)
					.build();
		} else {
			sp = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
		}
		// The returned id is the one onFinish plays.
		soundId = sp.load(getActivity(),R.raw.timeok,1); //加载音效

		teaDialog = new TeaTimerdialog(getActivity(), R.style.DialogTheme, new TeaTimerdialog.OnClickButtonListener() {
			@Override
			public void setdata(String minute, String second, String teaName, boolean isDismiss) {
				// isDismiss means close without saving.
				if(isDismiss){
					teaDialog.dismiss();
				}else{
				Log.e("DIYfragment", "int is"+minute + ":"+"string1:" + second + "string is"+ teaName+"++++++"+postion);
				// postion is the cell set by the last tea long press.
				teaBeans.get(postion).setTeaname(teaName);
				// They are stored as total seconds, so "2" minutes and "30" seconds give 150.
				// Non-numeric text makes parseInt throw.
				teaBeans.get(postion).setSeconds(Integer.parseInt(minute)*60+Integer.parseInt(second));
				mTeaAdapter.notifyDataSetChanged();
					Log.i(TAG, ""+teaBeans.toString());
				teaDialog.dismiss();}

			}

		});
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroy() {
		// This stops the countdown and frees the sound pool, so nothing can ring or play after it.
		if(countDownTimer!=null){
			countDownTimer.cancel();
		}
		// sp is set in initView, which runs before any destroy.
		sp.release();
		super.onDestroy();
	}

	/**
	 * Fields for the tick breakdown; only minutes and seconds are ever written.
	 */
	private long days;     //单位天
	private long hours;
	private long minutes;
	private long seconds;
	/**
	 * Lengths in milliseconds, matching the values CountDownTimer passes to onTick.
	 */
	private static final long MINUTE = 60000L;
	private static final long HOUR = 3600000L;
	private static final long DAY = 86400000L;
}
