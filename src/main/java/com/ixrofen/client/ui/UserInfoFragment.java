/*
 * Shows the signed-in user's profile (avatar, nickname, sex, Alipay number, province-city) and
 * sends each edit to the server. onCreate takes the cached user from StaticConstant and picks
 * default province and city indexes from the location fields on AiFaApplication and MainActivity;
 * getData then fills the views and builds the location popup once. Every edit path stores the new
 * value in a field, sets `param` to a code and calls setCallBack, and showUI reads `param` to
 * refresh only the matching view after a "success" reply. The avatar path goes from activity
 * results through the crop activity to a JPEG on external storage, then a signed multipart upload
 * on a worker thread that posts getData back through mHandler.
 */
package com.ixrofen.client.ui;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixrofen.auth.Configure;
import com.ixrofen.auth.CryptoUitl;
import com.ixrofen.auth.RandomStringGenerator;
import com.ixrofen.auth.Signature;
import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.init.CaseTypeVO;
import com.ixrofen.base.vo.user.UpdateUserParam;
import com.ixrofen.base.vo.user.UserResult;
import com.ixrofen.base.vo.user.UserVO;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.AppData;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.controller.URL_UPDATE_USER_INFO_Controller;
import com.ixrofen.client.ui.adapter.CityAdapter;
import com.ixrofen.client.ui.adapter.ProvinceAdapter;
import com.ixrofen.client.utils.ParseProvinceXML;
import com.ixrofen.client.utils.StrUtil;
import com.ixrofen.client.utils.UtilGsonTransform;
import com.ixrofen.client.view.RoundedCornerImageView;
import com.ixrofen.client.view.dialog.ChooseAreaDialog;
import com.ixrofen.client.view.dialog.ChooseSexDialog;
import com.ixrofen.client.view.dialog.ImageDialog;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import internal.org.apache.http.entity.mime.MultipartEntity;
import internal.org.apache.http.entity.mime.content.FileBody;
import internal.org.apache.http.entity.mime.content.StringBody;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 用户信息界面
 */
public class UserInfoFragment extends AiFabaseFragment
{
	/**
	 * Picker layout holding the province and city lists; inflated once in onCreateView and reused
	 * as the popup content each time the popup opens.
	 */
	private View view;

	/**
	 * Values waiting for server confirmation; showUI copies them into their views only after a
	 * "success" status.
	 */
	private String gender;
	private String nickName;
	private String zhifubao;

	private BitmapUtils bitmapUtils;
	/**
	 * Sent as the "type" form part of the upload; setPicToView also skips the local preview when
	 * it equals "certificate".
	 */
	private String type = "avatar";
	private ChooseSexDialog sexDialog;

	@ViewInject(R.id.userinfofragment_useriamge)
	private RoundedCornerImageView userImage;

	@ViewInject(R.id.userinfofragment_nameedit)
	private TextView userNickName;
	@ViewInject(R.id.userinfofragment_sex)
	private TextView userSex;
	@ViewInject(R.id.userinfofragment_zhifubaoedit)
	private TextView zhifubaoEdit;

	@ViewInject(R.id.userinfofragment_lawyerlayout)
	private LinearLayout lawyerLayout;

	private List<CaseTypeVO> caseTypeVOList;
	private List<CaseTypeVO> caseTypeVOList2;

	/**
	 * Raw bytes of the last image read from a content uri; kept between picks, so a failed read
	 * leaves the earlier bytes in place.
	 */
	private byte[] mContent;
	/**
	 * Default location worked out in onCreate; province names longer than three characters are
	 * cut, e.g. a five-character name becomes its first three characters plus "…".
	 */
	private String province_fin = null;
	private String city_fin = null;
	private String provinceName = "";
	private String cityName = "";
	private String substrint_provincename = "";
	private ListView listView_province, listView_city;
	private LinearLayout temp_top;
	private LinearLayout temp_bottom;
	private View temp_left;
	private View temp_right;
	/**
	 * Province and city confirmed by a tap in the city list; these are what
	 * setCallBack("location") sends and showUI displays.
	 */
	private String fin_province;
	private String fin_city;
	private String[] provincearrs;
	private String[] cityarrs;
	private String[] cityarrNews;
	private String[] caseTypeNamesLeft;
	private String[] caseTypeNamesRight;
	private PopupWindow popupWindow;
	/**
	 * Selected list rows, restored by updateProvince so the popup reopens on the previous choice.
	 */
	private int left1 = 0;
	private int right1 = 0;
	private int left2 = 0;
	private int right2 = 0;
	private ProvinceAdapter provinceAdapter;
	private CityAdapter cityAdapter = null;
	@ViewInject(R.id.userinfofragment_province)
	private TextView province;
	@ViewInject(R.id.convenient)
	private LinearLayout convenient;
	private int defaultCityPosition;
	private int defaultProvincePosition;
	private ChooseAreaDialog areaDialog;
	private ParseProvinceXML parseProvinceXML;

	private URL_UPDATE_USER_INFO_Controller controller;

	private UserVO userVO;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The cached result or its user may be absent; userVO then stays null and the views keep
		// their layout defaults.
		if (StaticConstant.getUserInfoResult() != null
				&& StaticConstant.getUserInfoResult().getUserInfo() != null)
		{
			userVO = StaticConstant.getUserInfoResult().getUserInfo();
		}
		if (userVO == null)
		{
			// Navigation does not end this method; the province and city defaults below are still
			// computed.
			toOtherActivity(RegisterActivity.class, null);
		}

		parseProvinceXML = new ParseProvinceXML(mContext);
		parseProvinceXML.initProvinceDatas();
		provincearrs = parseProvinceXML.mProvinceDatas;
		// No location match gives index 0, so the first province becomes the default.
		defaultProvincePosition = showLocalPosition(provincearrs);
		left1 = defaultProvincePosition;
		provinceName = provincearrs[defaultProvincePosition];
		if (provinceName != null)
		{
			if (provinceName.length() > 3)
			{
				substrint_provincename = provinceName.substring(0, 3) + "…";
			} else
			{
				substrint_provincename = provinceName;
			}

			province_fin = substrint_provincename;
		}
		// City lists are looked up by the full province name, not the shortened display text.
		cityarrs = parseProvinceXML.mCitisDatasMap.get(provinceName);

		cityarrNews = cityarrNew(cityarrs);

		// The city index is searched in the filtered array, so it lines up with cityarrNews and
		// not with cityarrs.
		defaultCityPosition = showLocalPosition(cityarrNews);
		right1 = defaultCityPosition;
		cityName = cityarrNews[defaultCityPosition];
		city_fin = cityName;

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		shouldClear = false;
		fragmentView = inflater.inflate(
				R.layout.aifa_userinfofragment_layout, container, false);
		ViewUtils.inject(this, fragmentView);
		// Inflated without a parent so it can be set as the PopupWindow content.
		view = LayoutInflater.from(mContext).inflate(
				R.layout.list_view_case_type, null);
		listView_province = (ListView) view
				.findViewById(R.id.listView_province);
		listView_city = (ListView) view.findViewById(R.id.listView_shi);

		temp_top = (LinearLayout) view.findViewById(R.id.temp_top);
		temp_bottom = (LinearLayout) view.findViewById(R.id.temp_bottom);
		temp_left = (View) view.findViewById(R.id.temp_left);
		temp_right = (View) view.findViewById(R.id.temp_right);
		// sendEmptyMessageAtTime treats updateTime as an absolute uptime in milliseconds, not a
		// delay.
		baseHandler.sendEmptyMessageAtTime(6, updateTime);
		return fragmentView;
	}

	/**
	 * 过滤"全部"的市
	 * 
	 * @param cityarrs
	 * @return
	 */
	private String[] cityarrNew(String[] cityarrs)
	{

		// Copies every entry except an exact "全部", keeping order; e.g. ["全部","A","B"] gives
		// ["A","B"]. cityarrs must be non-null because the for-each dereferences it.
		LinkedList<String> list = new LinkedList<String>();
		for (String str : cityarrs)
		{
			if (!"全部".equals(str))
			{
				list.add(str);
			}
		}
		String[] citystr = new String[list.size()];
		for (int i = 0; i < list.size(); i++)
		{
			citystr[i] = list.get(i);
		}
		return citystr;
	}

	/**
	 * 根据定位寻找默认的省市信息
	 * 
	 * @param infos
	 * @return
	 */
	private int showLocalPosition(String[] infos)
	{
		// Searches only when both province and city are known; otherwise falls through to 0.
		if (AiFaApplication.province != null && MainActivity.city != null)
		{
			for (int i = 0; i < infos.length; i++)
			{
				// For each index, three candidates are tried: the located province, the district
				// when zhixiashi is 1, then the located city. The first index matching any of them
				// wins, e.g. with province "Y" and infos ["X","Y"] the result is 1. The same
				// method serves both the province and the city arrays.
				if (AiFaApplication.province.equals(infos[i]))
				{
					return i;
				} else if (AiFaApplication.zhixiashi == 1
						&& AiFaApplication.district.equals(infos[i]))
				{
					return i;
				} else if (MainActivity.city.equals(infos[i]))
				{
					return i;
				}
			}
		}
		return 0;
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	public void getData()
	{
		// Bitmap loader fetched lazily from the application and then reused.
		if (bitmapUtils == null)
		{
			bitmapUtils = AiFaApplication.getInstance().getBitmapUtils();
		}

		if (userVO != null)
		{
			if (userVO.getAvatar() != null)
			{
				bitmapUtils.display(userImage, userVO.getAvatar());
			}
			if (userVO.getNickname() != null)
			{
				userNickName.setText(userVO.getNickname());
			}
			if (userVO.getSex() != null)
			{
				userSex.setText(userVO.getSex());
			}
			// The province alone is shown first, then replaced by "province-city" when both are
			// present.
			if (userVO.getProvince() != null)
			{
				province.setText(userVO.getProvince());

			}
			// 如果用户有省份那么就显示省份 如果有城市就显示城市

			if (userVO.getProvince() != null && userVO.getCity() != null)
			{
				province.setText(userVO.getProvince() + "-" + userVO.getCity());
			}
			if (userVO.getAlipay_no() != null)
			{
				zhifubaoEdit.setText(userVO.getAlipay_no());
			}
		}

		// Adapters are rebuilt on every call, including the one posted after an avatar upload;
		// loadlistview fills them again before use.
		provinceAdapter = new ProvinceAdapter(mContext);
		cityAdapter = new CityAdapter(mContext);
		// The popup and its dismiss listeners are set up only once per fragment instance.
		if (popupWindow == null)
		{
			popupWindow = new PopupWindow(mContext);
			popupWindow.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
			popupWindow.setHeight(ViewGroup.LayoutParams.FILL_PARENT);

			popupWindow.setOutsideTouchable(true);
			popupWindow.setFocusable(true);

			ColorDrawable popubackground = new ColorDrawable(
					R.color.bantouming);
			popupWindow.setBackgroundDrawable(popubackground);

			// The four strips around the lists in the picker layout close the popup on tap; the
			// popup fills the screen, so these areas act as the outside.
			temp_top.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					popupWindow.dismiss();
				}
			});

			temp_bottom.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					popupWindow.dismiss();
				}
			});

			temp_left.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					popupWindow.dismiss();
				}
			});

			temp_right.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					popupWindow.dismiss();
				}
			});

		}

		super.getData();
	}

	/**
	 * 提交用户信息修改
	 * 
	 * @param summit
	 */
	private void setCallBack(String summit)
	{
		UpdateUserParam updateUserParam = new UpdateUserParam();
		// Only the field named by summit is set; any other key sends a parameter with nothing set.
		// Keys used here: "sex", "nick_name", "zhifubao_account", "location".
		if ("sex".equals(summit))
		{
			updateUserParam.setSex(gender);
		} else if ("nick_name".equals(summit))
		{
			updateUserParam.setNickname(nickName);
		} else if ("zhifubao_account".equals(summit))
		{
			updateUserParam.setAlipay_no(zhifubao);
		} else if ("location".equals(summit))
		{
			updateUserParam.setProvince(fin_province);
			updateUserParam.setCity(fin_city);
		}
		// The controller is created once and reused; its reply comes back through showUI.
		if (controller == null)
		{
			controller = new URL_UPDATE_USER_INFO_Controller(this);
		}
		controller.updateUserInfo(updateUserParam);
	}

	@Override
	public <T extends BaseResult> void showUI(T result){
		UserResult updateUserInfoResult = (UserResult) result;
		if (updateUserInfoResult != null)
		{
			// The server's message is shown whether or not the status is "success".
			if (!StrUtil.isEmpty(updateUserInfoResult.getStatusCodeInfo()))
			{
				showToast(updateUserInfoResult.getStatusCodeInfo());
			}
			if ("success".equals(updateUserInfoResult.getStatusCode()))
			{
				// param holds the code of the last edit: 4 nickname, 8 Alipay, 9 sex, 10 location,
				// matching the request codes used in onActivityResult.
				switch (param)
				{
				case 4:
					userNickName.setText(nickName);
					break;
				case 8:
					zhifubaoEdit.setText(zhifubao);
					break;
				case 9:
					userSex.setText(gender);
					break;
				case 10:
					province.setText(fin_province + "-" + fin_city);
					break;
				default:
					break;
				}
			}
			// The cached user is replaced whenever the reply carries user info, even if the status
			// was not "success".
			if (updateUserInfoResult.getUserInfo() != null)
			{
				StaticConstant.setUserInfoResult(updateUserInfoResult);
			}
		}
		super.showUI(result);
	}

	/**
	 * The no-argument Handler binds to the looper of the thread that builds the fragment; message
	 * 100 starts the upload on a new thread so the network call stays off that thread.
	 */
	private Handler mHandler = new Handler()
	{
		public void handleMessage(Message msg)
		{
			msg.getData();
			switch (msg.what)
			{
			case 100:
				new Thread(downloadRun).start();
				break;
			}
		}
	};
	/**
	 * Exceptions from the upload are printed and dropped; nothing is retried or shown to the user.
	 */
	Runnable downloadRun = new Runnable()
	{
		public void run()
		{
			try
			{
				uploadFile();
			} catch (ClientProtocolException e)
			{
				e.printStackTrace();
			} catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	};

	/**
	 * 头像点击事件
	 * 
	 * @param view
	 */
	@OnClick(R.id.userinfofragment_useriamge)
	private void updateUserImage(View view)
	{
		// Reset before the dialog so a later crop result is uploaded and previewed as an avatar.
		type = "avatar";
		ImageDialog imageDialog = new ImageDialog(this);
		imageDialog.show();
	}

	/**
	 * 修改昵称
	 * 
	 * @param view
	 */
	@OnClick(R.id.userinfofragment_nickname)
	private void userinfofragment_nickname(View view)
	{
		Intent intent = new Intent(mContext, WriteUserInfoAcrtivity.class);
		intent.putExtra("type", "name");
		// Request code 4 is matched in onActivityResult, and the same value is then stored in
		// param for showUI.
		startActivityForResult(intent, 4);
		getActivity().overridePendingTransition(R.anim.aifa_push_right_in,
				R.anim.aifa_push_no_anim);
	}

	/**
	 * 修改支付宝
	 * 
	 * @param view
	 */
	@OnClick(R.id.userinfofragment_zhifubaolayout)
	private void userinfofragment_zhifubao(View view)
	{
		Intent intent = new Intent(mContext, WriteUserInfoAcrtivity.class);
		intent.putExtra("type", "zhifubao");
		startActivityForResult(intent, 8);
		getActivity().overridePendingTransition(R.anim.aifa_push_right_in,
				R.anim.aifa_push_no_anim);
	}

	/**
	 * 设置性别
	 * 
	 * @param view
	 */
	@OnClick(R.id.userinfofragment_sexlayout)
	private void setSex(View view)
	{
		// The dialog and its listener are built once; each pick sets param to 9 and sends the sex
		// straight away.
		if (sexDialog == null)
		{
			sexDialog = new ChooseSexDialog(this);
			sexDialog
					.setChooseSexListener(new ChooseSexDialog.OnChooseSexListener()
					{

						@Override
						public void onCallback(String sex)
						{
							gender = sex;
							param = 9;
							setCallBack("sex");
						}
					});
		}
		sexDialog.show();
	}

	int param = -1;
	int savePosition = -1;

	/**
	 * sign 1 is the location mode and the only value passed in the shown code; it loads both
	 * adapters and enables the saving branches below.
	 */
	private void loadlistview(final int sign)
	{
		if (sign == 1)
		{
			provinceAdapter.getDatas(provincearrs);
			cityAdapter.getDatas(cityarrNews);
		}

		listView_province.setAdapter(provinceAdapter);

		listView_province.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position,
					long id)
			{
				if (sign == 1)
				{
					// Choosing a province reloads the filtered city list for it; nothing is sent
					// until a city is tapped.
					left1 = position;
					provinceName = provincearrs[position];
					cityarrs = parseProvinceXML.mCitisDatasMap
							.get(provinceName);
					cityarrNews = cityarrNew(cityarrs);
					cityAdapter.getDatas(cityarrNews);
					province_fin = provinceName;
					provinceAdapter.setSelectedPosition(position);
					cityAdapter.notifyDataSetInvalidated();
					provinceAdapter.notifyDataSetInvalidated();

				}
				// The selection refresh runs for every sign, so in mode 1 it repeats the lines
				// above.
				provinceAdapter.setSelectedPosition(position);
				cityAdapter.notifyDataSetInvalidated();
				provinceAdapter.notifyDataSetInvalidated();
			}
		});

		listView_city.setAdapter(cityAdapter);
		listView_city.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position,
					long id)
			{
				cityAdapter.setSelectedPosition(position);
				cityAdapter.notifyDataSetInvalidated();
				if (sign == 1)
				{
					// fin_province takes provinceName, which is the onCreate default until a
					// province row is tapped.
					right1 = position;
					fin_province = provinceName;
					fin_city = cityarrNews[position];
					System.out.println(fin_province
							+ "++++++++++++++++++++++++++++++++++++++++"
							+ fin_city);
					param = 10;
					setCallBack("location");
				}
				// The popup closes after every city tap, whatever the sign.
				popupWindow.dismiss();
			}
		});
	}

	private void creatPopupWindow(View setpingjiaLayoutView, View v,
			int leixing)
	{
		// A view can have only one parent, so the picker is taken out of the container it was
		// shown in last; removeAllViews clears every child of that parent.
		ViewGroup dd = (ViewGroup) setpingjiaLayoutView.getParent();
		if (dd != null)
		{
			dd.removeAllViews();
		}
		popupWindow.setContentView(setpingjiaLayoutView);
		// Anchored to the convenient layout and placed at the top of the window.
		popupWindow.showAtLocation(v, Gravity.TOP, 0, 0);
	}

	@OnClick(R.id.userinfofragment_provincelayout)
	private void updateProvince(View v)
	{
		// Reloads the adapters with the current arrays, then restores the remembered rows before
		// showing.
		loadlistview(1);

		provinceAdapter.setSelectedPosition(left1);
		cityAdapter.setSelectedPosition(right1);
		creatPopupWindow(view, convenient, 1);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Only RESULT_OK results are handled; super is called in every case.
		if (resultCode == getActivity().RESULT_OK)
		{
			switch (requestCode)
			{
			case 1:
				if (data != null)
				{
					startPhotoZoom(data.getData());
				}
				break;
			case 2:
				// Request 2 reads a fixed file on external storage, which must already have been
				// written under that name before this result arrives.
				File temp = new File(Environment.getExternalStorageDirectory()
						+ "/aifaImage.jpg");
				startPhotoZoom(Uri.fromFile(temp));
				break;
			case 3:
				// Request 3 is the crop result started by startPhotoZoom.
				if (data != null)
				{
					setPicToView(data);
				}
				break;
			case 4:
				// Requests 4 and 8 expect the editing activity to return the new text in the
				// "content" extra.
				nickName = data.getExtras().getString("content");
				param = 4;
				setCallBack("nick_name");
				break;
			case 8:
				zhifubao = data.getExtras().getString("content");
				param = 8;
				setCallBack("zhifubao_account");
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	public void startPhotoZoom(Uri uri)
	{
		// Asks the system crop activity for a 1:1 image scaled to 150 by 150 pixels; with
		// return-data true the bitmap comes back in the "data" extra that setPicToView reads.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// crop为true是设置在开启的intent中设置显示的view可以剪裁
		intent.putExtra("crop", "true");

		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// outputX outputY 是裁剪图片宽高
		intent.putExtra("outputX", 150);
		intent.putExtra("outputY", 150);

		intent.putExtra("return-data", true);
		startActivityForResult(intent, 3);
	}

	private void setPicToView(Intent data)
	{
		ContentResolver resolver = getActivity().getContentResolver();
		if (data != null)
		{
			Bitmap photo = null;
			// A uri in the result is read and decoded from bytes; otherwise the bitmap is taken
			// from the "data" extra.
			if (data.getData() != null)
			{
				Uri originalUri = data.getData();
				try
				{
					mContent = readStream(resolver.openInputStream(Uri
							.parse(originalUri.toString())));
				} catch (FileNotFoundException e1)
				{
					e1.printStackTrace();
				} catch (Exception e)
				{
					e.printStackTrace();
				}
				photo = getPicFromBytes(mContent, null);
			} else
			{
				photo = (Bitmap) data.getExtras().get("data");
			}
			try
			{
				if (photo == null)
				{
					showToast("图片选择异常，请选择图库中的图片！");
					return;
				}
			} catch (Exception e)
			{
				if (photo == null)
				{
					showToast("图片选择异常，请选择图库中的图片！");
					return;
				}
			}

			// Nothing is saved, previewed or uploaded unless external storage is mounted.
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) // 检测sd是否可用
			{
				FileOutputStream b = null;
				File file = new File(AppData.userImageFile);

				file.mkdirs();// 创建文件夹

				String fileName = AppData.userImagePath;

				File f = new File(fileName);
				// The old file is deleted first so the JPEG, written at quality 100, replaces it.
				if (f.exists())
				{
					f.delete();
				}

				try
				{
					b = new FileOutputStream(fileName);
					photo.compress(Bitmap.CompressFormat.JPEG, 100, b);
				} catch (FileNotFoundException e)
				{
					e.printStackTrace();
				} finally
				{
					if (b != null)
					{
						try
						{
							b.flush();
							b.close();
						} catch (IOException e)
						{
							e.printStackTrace();
						}
					}
				}
				// 将图片显示到ImageView中

				if (type.equals("certificate"))
				{

				} else
				{
					String s = f.getAbsolutePath();
					Bitmap mybitmap = BitmapFactory.decodeFile(f
							.getAbsolutePath());
					userImage.setImageBitmap(mybitmap);
				}
				// Starts the upload through mHandler. It reads AppData.userImageFile +
				// "touxiang.jpg", so that path and userImagePath must name the same file for this
				// picture to be sent.
				mHandler.sendEmptyMessage(100);

			}

		}
	}

	private String uploadFile() throws ClientProtocolException, Exception
	{
		String PATH = StaticConstant.UrlMap.get("URL_UPLOAD_AVATAR");
		HttpPost httppost = new HttpPost(PATH);

		MultipartEntity reqEntity = new MultipartEntity();

		// The secret is set before signing so Signature.getSign can use it.
		Configure.setAppSecret("YOUR_APP_SECRET");
		// Millisecond timestamp and a 32-character nonce are created fresh for each upload.
		String timestamp = Long.toString(System.currentTimeMillis());
		String nonce_str = RandomStringGenerator.getRandomStringByLength(32);
		// The base info is turned into JSON and encrypted; the signature covers param, appid,
		// nonce_str and timestamp only, not type.
		String param = UtilGsonTransform.toJSON(StaticConstant
				.getBaseInfo(getActivity()));
		param = CryptoUitl.encrypt(param);
		String signature = null;
		Map<String, Object> aa = new HashMap<String, Object>();
		aa.put("param", param);
		aa.put("appid", "YOUR_APP_ID");
		aa.put("nonce_str", nonce_str);
		aa.put("timestamp", timestamp);
		signature = Signature.getSign(aa);

		// The same four values plus signature and type are posted as text parts.
		Map<String, String> postParam = new HashMap<String, String>();
		postParam.put("param", param);
		postParam.put("appid", "YOUR_APP_ID");
		postParam.put("nonce_str", nonce_str);
		postParam.put("timestamp", timestamp);
		postParam.put("signature", signature);
		postParam.put("type", type);

		if (postParam != null && !postParam.isEmpty())
		// 需要提交的参数
		{
			for (Map.Entry<String, String> entry : postParam.entrySet())
			{
				reqEntity.addPart(entry.getKey(),
						new StringBody(entry.getValue()));
			}
		}

		// When the file is missing the request is still sent, with no file part.
		File file = new File(AppData.userImageFile + "touxiang.jpg");
		if (file != null && file.exists())
		{
			// 将要上传的文件存入FileBody在添加到reqEntity中
			reqEntity.addPart("file", new FileBody(file));
		}
		HttpClient client = new DefaultHttpClient();

		httppost.setEntity(reqEntity);
		HttpResponse response = client.execute(httppost);
		int stateCode = response.getStatusLine().getStatusCode();
		StringBuffer buffer = new StringBuffer();
		// The body is read only on HTTP 200; any other status is ignored.
		if (stateCode == 200)
		{
			InputStream inputStream = response.getEntity().getContent();
			String results = changeInputStream2String(inputStream);
			Log.v("mc", "上传图片返回值" + results);
			try
			{
				UserResult newResult = (UserResult) UtilGsonTransform.getEntity(
						results, UserResult.class);
				if (newResult != null
						&& newResult.getStatusCode().equals("success"))
				{

					// This code runs on the worker thread, so the toast goes through the
					// thread-aware helper.
					showToastInThread(newResult.getStatusCodeInfo());
					if (newResult.getUserInfo() != null)
					{
						StaticConstant.setUserInfoResult(newResult);
						userVO = newResult.getUserInfo();
					}

					// getData is posted to the main thread, after the
					// cached user and userVO have been swapped for the server's copy.
					mHandler.post(new Runnable()
					{
						public void run()
						{
							getData();
						}
					});
				}
			} catch (Exception e)
			{

			}
		}

		// Aborting releases the connection whatever the outcome.
		httppost.abort();
		// buffer is never appended to, so the returned text is always empty; results reach the UI
		// through mHandler instead.
		return buffer.toString();
	}

	/**
	 * 将一个流中的信息取出来，并返回一个字符串
	 * 
	 * @param inStream
	 * @return
	 */
	private static String changeInputStream2String(InputStream inStream)
	{
		ByteArrayOutputStream outSteam = new ByteArrayOutputStream();
		try
		{
			// Reads in 12 KB chunks until end of stream; on a read error it returns what was read
			// so far. The bytes are decoded with the platform default charset, which is UTF-8 on
			// Android.
			byte[] buffer = new byte[12 * 1024];
			int len = 0;
			while ((len = inStream.read(buffer)) != -1)
			{
				outSteam.write(buffer, 0, len);
			}
		} catch (IOException e)
		{
			e.printStackTrace();
		} finally
		{
			try
			{
				if (inStream != null)
				{
					inStream.close();
				}
			} catch (IOException e)
			{
				e.printStackTrace();
			}
		}
		return new String(outSteam.toByteArray());
	}

	public static Bitmap getPicFromBytes(byte[] bytes,
			BitmapFactory.Options opts)
	{
		// Null bytes give null, and BitmapFactory also returns null for data it cannot decode, so
		// callers must check the result.
		if (bytes != null)
		{
			if (opts != null)
			{
				return BitmapFactory.decodeByteArray(bytes, 0, bytes.length,
						opts);
			} else
			{
				return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
			}
		}
		return null;
	}

	public static byte[] readStream(InputStream inStream) throws Exception
	{
		// Reads in 1 KB chunks; both streams are closed only on success, and read errors propagate
		// to the caller.
		byte[] buffer = new byte[1024];
		int len = -1;
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		while ((len = inStream.read(buffer)) != -1)
		{
			outStream.write(buffer, 0, len);
		}
		byte[] data = outStream.toByteArray();
		outStream.close();
		inStream.close();
		return data;
	}

}
