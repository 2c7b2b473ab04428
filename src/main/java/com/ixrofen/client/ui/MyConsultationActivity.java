package com.ixrofen.client.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrofen.base.vo.message.MessageVO;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.utils.UtilGlobalData;
import com.ixrofen.client.view.BaseTitleBar;

/**
 * 我的咨询 Activity
 * 
 */
public class MyConsultationActivity extends FragmentActivity {
	private ImageView free_consul_pot,note_pot;
	private TextView text_free_consul, text_note_consul;
	private View line_left_red, line_right_red;
	private FragmentManager fragmentManager;
	private UserConsultationFragment freeConsultationFragment;
	private UserMessageFragment userMessageFragment;
	private RelativeLayout titleLayout;
	private BaseTitleBar titleBar;
    private MessageVO messageVO;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myconsultation_layout);
		titleLayout = (RelativeLayout) findViewById(R.id.my_consultationlayout_title);
		text_free_consul = (TextView) findViewById(R.id.text_free_consul);
		text_note_consul = (TextView) findViewById(R.id.text_note_consul);
		free_consul_pot = (ImageView) findViewById(R.id.free_consul_pot);
		note_pot = (ImageView) findViewById(R.id.note_pot);
		line_left_red = findViewById(R.id.line_left_red);
		line_right_red = findViewById(R.id.line_right_red);
		// Must run before initData and parseIntent, since it sets up the title bar and tab views
		// they rely on.
		initAtivityLayout();
		initData();
        // Must come after initData, which creates userMessageFragment; called earlier,
        // setMessageVO would hit null.
        parseIntent();
	}

    private void parseIntent() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.getSerializable("messagevo") != null) {
            messageVO = (MessageVO)bundle.getSerializable("messagevo");
            userMessageFragment.setMessageVO(messageVO);
        }
    }

	private void initData() {
		freeConsultationFragment = new UserConsultationFragment();
		userMessageFragment = new UserMessageFragment();
		// fragmentManager is set here, and click uses it for every tab switch. A fragment restored
		// into the container is kept rather than covered by a fresh one.
		fragmentManager = getSupportFragmentManager();
		if (fragmentManager.findFragmentById(R.id.fl_main_container) == null) {
			FragmentTransaction transaction = fragmentManager
					.beginTransaction();
			transaction.add(R.id.fl_main_container, freeConsultationFragment)
					.commit();
		}
	}

	private void initAtivityLayout() {
		titleBar = new BaseTitleBar(this);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		titleLayout.addView(titleBar, layoutParams);
		titleBar.getLeftImage().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		titleBar.setTitleBarText("我的咨询");
		text_free_consul.setText("私密咨询");
		text_free_consul
				.setTextColor(getResources().getColor(R.color.blue));

		line_left_red.setVisibility(View.VISIBLE);
		text_note_consul.setTextColor(getResources().getColor(
						R.color.TextColorBlack));
		line_right_red.setVisibility(View.GONE);
		UtilGlobalData utilGlobalData = UtilGlobalData.getInstance();
		// Each dot is visible only when its unread count is above zero; INVISIBLE keeps its space
		// in the layout.
		if (free_consul_pot != null) {
			int unreadNum = utilGlobalData.getUnreadMyQuestionNum();
			if (unreadNum > 0) {
				free_consul_pot.setVisibility(View.VISIBLE);
			} else {
				free_consul_pot.setVisibility(View.INVISIBLE);
			}
		}
        if (note_pot != null) {
            int unreadNum = utilGlobalData.getUnreadMyNoteNum();
            if (unreadNum > 0) {
                note_pot.setVisibility(View.VISIBLE);
            } else {
                note_pot.setVisibility(View.INVISIBLE);
            }
        }
	}

	/**
	 * Public with a View argument, as layout onClick handlers need. Any other id is ignored.
	 */
	public void click(View v) {
		switch (v.getId()) {
		case R.id.free_consul:
			text_free_consul.setTextColor(getResources().getColor(
					R.color.blue));

            text_note_consul.setTextColor(getResources().getColor(
                            R.color.TextColorBlack));
			line_left_red.setVisibility(View.VISIBLE);
			line_right_red.setVisibility(View.GONE);
			FragmentTransaction ft1 = fragmentManager.beginTransaction();

			// replace drops the fragment currently in the container, so each tab rebuilds its view
			// when shown again.
			ft1.replace(R.id.fl_main_container, freeConsultationFragment);
			ft1.commit();
			break;
		case R.id.note_consul:
			text_free_consul.setTextColor(getResources().getColor(
					R.color.TextColorBlack));

            text_note_consul.setTextColor(getResources().getColor(
                            R.color.blue));
			line_left_red.setVisibility(View.GONE);
			line_right_red.setVisibility(View.VISIBLE);
			FragmentTransaction ft2 = fragmentManager.beginTransaction();

			ft2.replace(R.id.fl_main_container, userMessageFragment);
			ft2.commit();
			break;
		default:
			break;
		}
	}

	@Override
	public void finish() {
		super.finish();
		// Applied after super.finish so the exit uses the slide-out animation on every close, back
		// button included.
		overridePendingTransition(0, R.anim.aifa_push_right_out);
	}

}
