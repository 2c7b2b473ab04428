package com.ixrofen.client.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.ixrofen.base.vo.base.BaseParam;
import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.user.UserInfoParam;
import com.ixrofen.base.vo.user.UserResult;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.constant.AppData;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.controller.URL_GET_USERINFO_Controller;
import com.ixrofen.client.dao.BaseDao;
import com.ixrofen.client.dao.CacheConfig;
import com.ixrofen.client.dao.DataResponseListener;
import com.ixrofen.client.utils.StrUtil;
import com.ixrofen.client.view.LoaddingDialog;
import com.ixrofen.client.view.MyToast;
import com.easemob.chatuidemo.activity.AiFaChatActivity;

/**
 * Serves as the base fragment that subclasses extend for shared UI and networking helpers. A
 * Handler maps integer codes to actions: 0 toast, 1 show loading dialog, 2 remove it, 6 getData, 7
 * finish the activity. Worker threads use these codes to reach the UI thread. requestData sends
 * code 1, attaches base info to the parameter and hands it to BaseDao with this fragment as
 * listener; onSuccess and onFailure then send code 2. Every onResume triggers a guarded user-info
 * refresh whose controller flag is reset in onDestroyView. Empty methods such as getData,
 * registerBroadCast and weiXinCallBack are hooks that subclasses override.
 */
@SuppressLint("HandlerLeak")
public class AiFabaseFragment extends Fragment implements DataResponseListener
{

	/**
	 * Uses the runtime class name, so log lines carry the subclass's name.
	 */
	public String TAG = getClass().getName();

	public Context mContext;

	public LayoutInflater mInflater;

	public View fragmentView;

	private URL_GET_USERINFO_Controller userinfo_Controller;

	public boolean hadData = false;

	/**
	 * Defaults only; onAttach overwrites both with the real display size.
	 */
	public int diaplayWidth = 480;
	public int diaplayHeight = 720;

	/**
	 * False while the view exists (set in onCreateView and onResume), true once onDestroyView
	 * runs.
	 */
	public boolean shouldClear;
	public boolean disEnabledToast;

	private MyToast toast;
	public LoaddingDialog mProgressDialog;

	private String mProgressMessage;
	public long updateTime = 60 * 10;

	/**
	 * A no-argument Handler binds to the looper of the thread that constructs the fragment, so
	 * messages from other threads run there.
	 */
	public Handler baseHandler = new Handler()
	{

		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
			case 1:
				AiFabaseFragment.this.showProgressDialog(false);
				break;
			case 2:
				AiFabaseFragment.this.removeProgressDialog();
				break;
			case 0:
				String message = msg.getData().getString("Msg");
				showToast(message);
				break;
			case 6:
				getData();
				break;
			case 7:
			{
				// Guards against a detached fragment (null activity) and a second finish call.
				if (AiFabaseFragment.this.getActivity() != null && !AiFabaseFragment.this.getActivity().isFinishing())
				{
					AiFabaseFragment.this.getActivity().finish();
				}
			}
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		this.mContext = activity;
		this.mInflater = LayoutInflater.from(mContext);
		Log.e(TAG, "onAttach");

		
		// getActivity is already set after super.onAttach, so the window manager is reachable
		// here.
		Display display = getActivity().getWindowManager().getDefaultDisplay();
		
		diaplayWidth = display.getWidth();   
		diaplayHeight = display.getHeight();   
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		Log.e(TAG, "onCreate");

		// Paired with unRegisterBroadCast in onDestroy; both are no-ops unless a subclass
		// overrides them.
		registerBroadCast();

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		Log.e(TAG, "onCreateView");
		this.shouldClear = false;
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		Log.e(TAG, "onActivityCreated");
	}

	@Override
	public View getView()
	{
		Log.e(TAG, "getView");
		return super.getView();
	}

	@Override
	public void onStart()
	{
		Log.e(TAG, "onStart");
		super.onStart();
	}

	@Override
	public void onSuccess(BaseResult resultData, String mUrlKey)
	{
		// Both outcomes send code 2, closing the loading dialog that requestData opened with code
		// 1.
		baseHandler.sendEmptyMessage(2);
	}

	@Override
	public void onFailure(BaseResult error, String mUrlKey)
	{
		baseHandler.sendEmptyMessage(2);
	}

	public void getData()
	{

	}

	public <T extends BaseResult> void showUI(T result)
	{
	}

	public <T extends BaseResult> void show(T result, Object controller)
	{
	}

	@Override
	public void onResume()
	{
		Log.e(TAG, "onResume");
		this.shouldClear = false;
		// Called on every resume; the private getUserInfo decides whether a request is actually
		// sent.
		getUserInfo();
		super.onResume();
	}

	@Override
	public void onPause()
	{
		Log.e(TAG, "onPause");
		super.onPause();
	}

	@Override
	public void onStop()
	{
		Log.e(TAG, "onStop");
		super.onStop();
	}

	@Override
	public void onDestroyView()
	{
		this.shouldClear = true;
		removeProgressDialog();
		if (userinfo_Controller != null)
		{
			// Clearing the flag lets the next onResume send the user-info request again after the
			// view is recreated.
			userinfo_Controller.setHasUpdate(false);
		}
		Log.e(TAG, "onDestroyView");
		super.onDestroyView();
	}

	@Override
	public void onDestroy()
	{
		Log.e(TAG, "onDestroy");
		super.onDestroy();
		unRegisterBroadCast();

	}

	@Override
	public void onDetach()
	{
		Log.e(TAG, "onDetach");
		super.onDetach();
	}

	public void showToast(String text)
	{
		// One MyToast is created lazily with short duration and reused. Each call replaces its
		// text, so rapid calls update one toast instead of stacking them.
		if (toast == null)
		{
			toast = new MyToast(mContext);
			toast.setText(text);
			toast.setDuration(Toast.LENGTH_SHORT);
		}
		else
		{
			toast.setText(text);
		}
		// Null or empty text is stored but not shown.
		if (text != null && text.length() > 0)
			toast.show();
	}

	public void showToast(int resId)
	{

		String message = getResources().getText(resId).toString();
		showToast(message);
	}

	public void showToastInThread(int resId)
	{
		// Code 0 carries the text under "Msg", which the handler reads back to show the toast on
		// its own thread.
		Message msg = baseHandler.obtainMessage(0);
		Bundle bundle = new Bundle();
		bundle.putString("Msg", getResources().getString(resId));
		msg.setData(bundle);
		baseHandler.sendMessage(msg);
	}

	public void showToastInThread(String toast)
	{
		Message msg = baseHandler.obtainMessage(0);
		Bundle bundle = new Bundle();
		bundle.putString("Msg", toast);
		msg.setData(bundle);
		baseHandler.sendMessage(msg);
	}

	public void showProgressDialog(boolean isCanceled)
	{
		String word = "爱法，您的贴身好律师";
		showProgressDialog(word, isCanceled);
	}

	public void showProgressDialog(String message, boolean isCanceled)
	{

		if (!StrUtil.isEmpty(message))
		{
			this.mProgressMessage = message;
		}
		if (mProgressDialog == null)
		{
			// Created once with the loadProgressDialog style and reused on later calls.
			mProgressDialog = new LoaddingDialog(mContext, R.style.loadProgressDialog);
		}

		mProgressDialog.setMessage(message);
		mProgressDialog.setCanceledOnTouchOutside(isCanceled);
		mProgressDialog.show();
	}

	public void removeProgressDialog()
	{
		if (mProgressDialog != null)
		{
			// Does nothing if no dialog was ever created.
			mProgressDialog.cancel();
		}
	}

	public void removeDialogInThread(int id)
	{
		// Any handler code can be sent, for example 2 removes the dialog and 7 finishes the
		// activity.
		baseHandler.sendEmptyMessage(id);
	}

	public void toOtherActivity(Class clas, Bundle bundle)
	{
		Intent otherIntent = new Intent(mContext, clas);
		// CLEAR_TOP brings an existing instance forward and drops activities above it. SINGLE_TOP
		// reuses that instance when it is on top.
		otherIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		if (bundle != null)
		{
			otherIntent.putExtras(bundle);
		}
		mContext.startActivity(otherIntent);
		getActivity().overridePendingTransition(R.anim.aifa_push_right_in, R.anim.aifa_push_no_anim);
	}

	private void getUserInfo()
	{		
		// A request goes out only when all of these hold: AppData.hasGetUserInfo is false, no
		// controller update is pending, cached user info exists, and either a location or a push
		// token is present. For example, the first resume with a token creates the controller,
		// marks hasUpdate true and sends the request. Later resumes skip until onDestroyView
		// clears the flag.
		if (!AppData.hasGetUserInfo)
		{
			if (userinfo_Controller == null || !userinfo_Controller.isHasUpdate())
			{
				if (StaticConstant.getUserInfoResult() != null && StaticConstant.getUserInfoResult().getUserInfo() != null)
				{
					if (StaticConstant.getLocationPoint() != null || !StrUtil.isEmpty(AppData.UMENG_TOKEN))
					{
						UserInfoParam infoParam = new UserInfoParam();
						infoParam.setPush_token(AppData.UMENG_TOKEN);
						// Any exception while reading the location is swallowed, leaving latitude
						// and longitude unset while the push token is still sent.
						try
						{// 防止空指针
							if (StaticConstant.getLocationPoint() != null)
							{
								infoParam.setLatitude(StaticConstant.getLocationPoint().getLatitude());
								infoParam.setLongitude(StaticConstant.getLocationPoint().getLongitude());
							}
						}
						catch (Exception e)
						{

						}
						if (userinfo_Controller == null)
						{
							userinfo_Controller = new URL_GET_USERINFO_Controller(this);
							userinfo_Controller.setHasUpdate(true);
						}
						userinfo_Controller.getUserInfo(infoParam);
					}
				}
			}
		}
	}

	public void registerBroadCast()
	{

	}

	public void unRegisterBroadCast()
	{

	}

	public void getUserInfo(UserResult result)
	{

	}

	/**
	 * 进入聊天页面
	 * 
	 * @param lawyerName
	 * @param lawyerId
	 * @param avater
	 */
	public void pushToChatView(String lawyerName, int lawyerId, String avater)
	{
		Bundle bundle = new Bundle();
		// For lawyerId 12 this gives user_id "aifa12"; both "Id" and "consult_id" receive the same
		// lawyerId.
		bundle.putString("user_id", "aifa" + lawyerId);
		bundle.putString("userName", lawyerName + "律师");
		bundle.putString("userAvatar", avater);
		bundle.putString("from", "lawyerinfo_note");
		bundle.putInt("Id", lawyerId);
		bundle.putInt("consult_id", lawyerId);
		toOtherActivity(AiFaChatActivity.class, bundle);
	}

	public void weiXinCallBack(BaseResult result)
	{

	}

	public void requestData(String mUrlKey, BaseParam mParam, Class<? extends BaseResult> mResultClass, AiFabaseFragment baseFragment, boolean isLoading, CacheConfig config)
	{
		BaseDao mBaseDao = new BaseDao();
		if (isLoading)
		{
			// The dialog is shown through the handler, so requestData may be called off the UI
			// thread.
			baseHandler.sendEmptyMessage(1);// 请求网络，显示loddingdialog
		}
		mBaseDao.setCacheConfig(config);
		StaticConstant.getInstance();
		// Every request parameter gets the shared base info from StaticConstant before BaseDao
		// sends it.
		mParam.setBaseInfo(StaticConstant.getBaseInfo(mContext));
		mBaseDao.requestFromFragment(mUrlKey, mParam, mResultClass, baseFragment);
	}

	public void sendHandler(Handler handler, BaseResult result, int type)
	{
		Bundle bundle = new Bundle();
		// The receiver reads the result back under the key "data" and tells requests apart by
		// msg.what, which is set to type.
		bundle.putSerializable("data", result);
		Message msg = handler.obtainMessage();
		msg.what = type;
		msg.setData(bundle);
		handler.sendMessage(msg);
	}
}
