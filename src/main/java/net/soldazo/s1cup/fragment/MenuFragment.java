/*
 * Shows a temperature ruler whose chosen value is echoed as text with a click sound on each
 * change, and tints an indicator light with a color read from shared preferences. onCreateView
 * makes the preferences helper before initView, which needs it to read that color, then initListen
 * attaches the ruler listener. The sound pool made in initView is released in onDestroy, and
 * onHiddenChanged reads the stored color again each time the fragment is shown.
 */
package net.soldazo.s1cup.fragment;

import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.soldazo.s1cup.R;
import net.soldazo.s1cup.Utils.GunLun;
import net.soldazo.s1cup.Utils.SharePreferenceUtil;

public class MenuFragment extends Fragment {

    private View view;
    private TextView cuurent_tempture;
    private TextView select_tempture;
    private GunLun rulerView;
    private SoundPool sp;
    private int soundId;
    private SharePreferenceUtil sputil;
    private TextView light;
    private GradientDrawable drawable;
    /**
     * Last ruler value seen, where 0 also means no value yet.
     */
    private float lastValue;
    private float i;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_menu, container, false);
        sputil = new SharePreferenceUtil(getActivity(), "S1CUPSAVE");
        initView(view);
        initListen();
        return view;
    }

    private void initListen() {

        rulerView.setOnValueChangeListener(new GunLun.OnValueChangeListener() {
            @Override
            public void onValueChange(float value) {
                // lastValue starts at 0, so the first callback is silent. After that, only a changed
                // value plays the click.
                if(lastValue!=0&&lastValue!=value){
				                       sp.play(soundId, 1, 1, 0, 0, 1);
				}
                lastValue=value;
                select_tempture.setText(value + "°");

            }
        });

    }

    private void initView(View v) {

        cuurent_tempture = v.findViewById(R.id.current_temp);
        select_tempture = v.findViewById(R.id.select_tempture);
        // The typeface is loaded from the assets folder for each new view and applied to both
        // temperature labels.
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/PINGFANG LIGHT_1.TTF");
        cuurent_tempture.setTypeface(typeface);
        select_tempture.setTypeface(typeface);
        rulerView = v.findViewById(R.id.wendukedu);

        // A recreated view first frees the pool that the last one made.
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
        // The id returned here is the one the ruler listener plays.
        soundId = sp.load(getContext(), R.raw.a4, 1); //加载音效
        light= v.findViewById(R.id.deng);
        // The light's background must be a GradientDrawable for this cast, and setting its color
        // tints the light.
        drawable= (GradientDrawable) light.getBackground();
        drawable.setColor(sputil.getlightcolor());
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        sp.release();
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The color is read again only when the fragment becomes visible, and any exception from
        // reading or applying it is ignored.
        if(!hidden){

            try{
                drawable.setColor(sputil.getlightcolor());
            }
            catch (Exception e){
            }

        }
    }
}
