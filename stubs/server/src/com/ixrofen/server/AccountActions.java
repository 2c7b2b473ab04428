/*
 * Backend stand-in (the app's own server can't be had), accounts: SMS codes, sign-up and sign-in,
 * passwords and pay passwords, the user's details and avatar, referred users, reminders and
 * messages.
 */
package com.ixrofen.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import com.ixrofen.base.vo.base.BaseInfo;
import com.ixrofen.base.vo.base.BaseParam;
import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.message.MessageListParam;
import com.ixrofen.base.vo.message.MessageListResult;
import com.ixrofen.base.vo.message.MessageVO;
import com.ixrofen.base.vo.message.UpdateMessageParam;
import com.ixrofen.base.vo.message.UpdateRemindParam;
import com.ixrofen.base.vo.sms.SmsParam;
import com.ixrofen.base.vo.sms.SmsResult;
import com.ixrofen.base.vo.user.FindPasswordParam;
import com.ixrofen.base.vo.user.FindPayPasswordParam;
import com.ixrofen.base.vo.user.UpdatePayPasswordParam;
import com.ixrofen.base.vo.user.UpdateUserParam;
import com.ixrofen.base.vo.user.UserIMInfoParam;
import com.ixrofen.base.vo.user.UserIMInfoResult;
import com.ixrofen.base.vo.user.UserInfoParam;
import com.ixrofen.base.vo.user.UserLoginParam;
import com.ixrofen.base.vo.user.UserReferrerListParam;
import com.ixrofen.base.vo.user.UserReferrerListResult;
import com.ixrofen.base.vo.user.UserResult;
import com.ixrofen.base.vo.user.UserVO;

public class AccountActions implements ActionModule {

	/** SMS code purposes, as the app sends SmsParam.type */
	static final String SMS_SIGN_IN = "1";
	static final String SMS_PASSWORD = "2";
	static final String SMS_CASH = "3";

	private static final Pattern PHONE = Pattern.compile("1\\d{10}");
	private static final Pattern PAY_PASSWORD = Pattern.compile("\\d{6}");

	private BackendServer server;

	@Override
	public void register(ActionRegistry registry, BackendServer server) {
		this.server = server;
		registry.register("URL_SEND_SMS", SmsParam.class, this::sendSms);
		// UserRegisterParam carries no fields of its own: sign-up reads the sign-in fields
		registry.register("URL_USER_REGISTER", UserLoginParam.class, this::register);
		registry.register("URL_FAST_LOGIN", UserLoginParam.class, this::fastLogin);
		registry.register("URL_USER_LOGIN", UserLoginParam.class, this::login);
		registry.register("URL_USER_LOGIN_OUT", BaseParam.class, this::logout);
		registry.register("URL_FIND_PASSWORD", FindPasswordParam.class, this::findPassword);
		registry.register("URL_FIND_PAY_PASSWORD", FindPayPasswordParam.class, this::findPayPassword);
		registry.register("URL_UPDATE_PAY_PASSWORD", UpdatePayPasswordParam.class, this::updatePayPassword);
		registry.register("URL_GET_USERINFO", UserInfoParam.class, this::getUserInfo);
		registry.register("URL_UPDATE_USER_INFO", UpdateUserParam.class, this::updateUserInfo);
		// the avatar upload's param is the JSON of a BaseInfo, not of a param
		registry.register("URL_UPLOAD_AVATAR", json -> {
			BaseParam param = new BaseParam();
			param.setBaseInfo(Json.GSON.fromJson(json, BaseInfo.class));
			return param;
		}, this::uploadAvatar);
		registry.register("URL_GET_USER_IM_INFO", UserIMInfoParam.class, this::getImInfo);
		registry.register("URL_GET_USER_REFERRER_LIST", UserReferrerListParam.class, this::getReferrerList);
		registry.register("URL_GET_USER_REMIND", UserInfoParam.class, this::getRemind);
		registry.register("URL_UPDATE_USER_REMIND", UpdateRemindParam.class, this::updateRemind);
		registry.register("URL_GET_MESSAGE_LIST", MessageListParam.class, this::getMessageList);
		registry.register("URL_UPDATE_MESSAGE", UpdateMessageParam.class, this::updateMessage);
	}

	private static String phone(String phone) throws ActionError {
		if (phone == null || phone.trim().isEmpty()) {
			throw ActionError.failure("请输入您的手机号码");
		}
		if (!PHONE.matcher(phone.trim()).matches()) {
			throw ActionError.failure("手机号码格式不正确");
		}
		return phone.trim();
	}

	private static void checkCode(ServerStore store, String phone, String type, String code)
			throws ActionError {
		if (code == null || code.trim().isEmpty()) {
			throw ActionError.failure("请输入验证码");
		}
		if (!store.checkSmsCode(phone, type, code)) {
			throw ActionError.failure("验证码错误或已过期");
		}
	}

	private static UserResult userResult(StoredUser user, String info) {
		UserResult result = new UserResult();
		result.setUserInfo(user.view());
		result.setStatusCodeInfo(info);
		return result;
	}

	private BaseResult sendSms(SmsParam param, ActionRequest request) throws ActionError {
		ServerStore store = request.getStore();
		String phone = phone(param.getPhone());
		String type = param.getType() == null || param.getType().trim().isEmpty() ? SMS_SIGN_IN
				: param.getType().trim();
		StoredUser owner = store.getUserByPhone(phone);
		if (SMS_PASSWORD.equals(type)) {
			if (owner == null) {
				throw ActionError.failure("该手机号尚未注册");
			}
		} else if (SMS_CASH.equals(type)) {
			StoredUser user = request.requireUser();
			if (!phone.equals(user.getVo().getPhone())) {
				throw ActionError.failure("请使用您注册的手机号码");
			}
		} else if (!SMS_SIGN_IN.equals(type)) {
			throw ActionError.failure("短信类型不正确");
		}
		String code = store.newSmsCode(phone, type);
		server.log("SMS code for " + phone + ": " + code);
		SmsResult result = new SmsResult();
		result.setRegistered(owner != null ? 1 : 0);
		result.setStatusCodeInfo("验证码已发送");
		return result;
	}

	/** the referrer named by a sign-up, 0 for none; referrer_not_found when nobody has that phone */
	private static int referrer(ServerStore store, String referrerPhone, String phone) throws ActionError {
		if (referrerPhone == null || referrerPhone.trim().isEmpty()) {
			return 0;
		}
		StoredUser referrer = store.getUserByPhone(referrerPhone.trim());
		if (referrer == null || referrerPhone.trim().equals(phone)) {
			throw new ActionError("referrer_not_found", "推荐人不存在");
		}
		return referrer.getId();
	}

	private BaseResult register(UserLoginParam param, ActionRequest request) throws ActionError {
		ServerStore store = request.getStore();
		String phone = phone(param.getPhone());
		checkCode(store, phone, SMS_SIGN_IN, param.getCode());
		if (store.getUserByPhone(phone) != null) {
			throw ActionError.failure("该手机号已注册，请直接登录");
		}
		int referrerId = referrer(store, param.getReferrer_phone(), phone);
		StoredUser user = store.addUser(phone, param.getUser_type(), referrerId);
		if (param.getPassword() != null && !param.getPassword().isEmpty()) {
			user.setPassword(param.getPassword());
		}
		store.useSmsCode(phone, SMS_SIGN_IN);
		return userResult(user, "注册成功");
	}

	private BaseResult fastLogin(UserLoginParam param, ActionRequest request) throws ActionError {
		ServerStore store = request.getStore();
		String phone = phone(param.getPhone());
		checkCode(store, phone, SMS_SIGN_IN, param.getCode());
		StoredUser user = store.getUserByPhone(phone);
		if (user == null) {
			// a new phone gets an account
			int referrerId = referrer(store, param.getReferrer_phone(), phone);
			user = store.addUser(phone, param.getUser_type(), referrerId);
		}
		store.useSmsCode(phone, SMS_SIGN_IN);
		return userResult(user, "登录成功");
	}

	private BaseResult login(UserLoginParam param, ActionRequest request) throws ActionError {
		String phone = phone(param.getPhone());
		if (param.getPassword() == null || param.getPassword().isEmpty()) {
			throw ActionError.failure("请输入您的密码");
		}
		StoredUser user = request.getStore().getUserByPhone(phone);
		if (user == null) {
			throw ActionError.failure("该手机号尚未注册");
		}
		if (!user.hasPassword()) {
			throw ActionError.failure("您还没有设置登录密码，请用验证码登录");
		}
		if (!user.checkPassword(param.getPassword())) {
			throw ActionError.failure("手机号或密码错误");
		}
		return userResult(user, "登录成功");
	}

	private BaseResult logout(BaseParam param, ActionRequest request) {
		StoredUser user = request.getUser();
		if (user != null) {
			// no more pushes to this device
			user.setPushToken(null);
		}
		BaseResult result = new BaseResult();
		result.setStatusCodeInfo("已退出登录");
		return result;
	}

	private BaseResult findPassword(FindPasswordParam param, ActionRequest request) throws ActionError {
		ServerStore store = request.getStore();
		String phone = phone(param.getPhone());
		StoredUser user = store.getUserByPhone(phone);
		if (user == null) {
			throw ActionError.failure("该手机号尚未注册");
		}
		checkCode(store, phone, SMS_PASSWORD, param.getCode());
		if (param.getPassword() == null || param.getPassword().isEmpty()) {
			throw ActionError.failure("请输入新密码");
		}
		user.setPassword(param.getPassword());
		store.useSmsCode(phone, SMS_PASSWORD);
		BaseResult result = new BaseResult();
		result.setStatusCodeInfo("密码已重置，请用新密码登录");
		return result;
	}

	/** phone and code alone check the code; with pay_password they also set it */
	private BaseResult findPayPassword(FindPayPasswordParam param, ActionRequest request) throws ActionError {
		ServerStore store = request.getStore();
		StoredUser user = request.requireUser();
		String phone = phone(param.getPhone());
		if (!phone.equals(user.getVo().getPhone())) {
			throw ActionError.failure("请使用您注册的手机号码");
		}
		checkCode(store, phone, SMS_PASSWORD, param.getCode());
		String payPassword = param.getPay_password();
		if (payPassword == null || payPassword.isEmpty()) {
			return userResult(user, "验证成功");
		}
		if (!PAY_PASSWORD.matcher(payPassword).matches()) {
			throw ActionError.failure("支付密码须为6位数字");
		}
		user.setPayPassword(payPassword);
		store.useSmsCode(phone, SMS_PASSWORD);
		return userResult(user, "支付密码设置成功");
	}

	/** action 1 sets the first pay password; action 2 checks the old one and, given one, sets the new */
	private BaseResult updatePayPassword(UpdatePayPasswordParam param, ActionRequest request)
			throws ActionError {
		StoredUser user = request.requireUser();
		String newPayPassword = param.getNewPayPassword();
		if (param.getAction() == 1) {
			if (user.hasPayPassword()) {
				throw ActionError.failure("您已设置过支付密码");
			}
		} else if (param.getAction() == 2) {
			request.getStore().checkPayPassword(user, param.getOldPayPassword());
			if (newPayPassword == null || newPayPassword.isEmpty()) {
				return userResult(user, "验证成功");
			}
		} else {
			throw ActionError.failure("操作类型不正确");
		}
		if (newPayPassword == null || !PAY_PASSWORD.matcher(newPayPassword).matches()) {
			throw ActionError.failure("支付密码须为6位数字");
		}
		user.setPayPassword(newPayPassword);
		return userResult(user, param.getAction() == 1 ? "支付密码设置成功" : "支付密码修改成功");
	}

	private static void keepDevice(StoredUser user, UserInfoParam param) {
		if (param.getPush_token() != null) {
			user.setPushToken(param.getPush_token());
		}
		if (param.getLatitude() != 0 || param.getLongitude() != 0) {
			user.setLocation(param.getLatitude(), param.getLongitude());
		}
	}

	private BaseResult getUserInfo(UserInfoParam param, ActionRequest request) throws ActionError {
		StoredUser user = request.requireUser();
		keepDevice(user, param);
		return userResult(user, null);
	}

	private static String given(String value) {
		return value == null ? null : value.trim();
	}

	private BaseResult updateUserInfo(UpdateUserParam param, ActionRequest request) throws ActionError {
		StoredUser user = request.requireUser();
		UserVO vo = user.getVo();
		String nickname = given(param.getNickname());
		if (nickname != null) {
			if (nickname.isEmpty()) {
				throw ActionError.failure("昵称不能为空");
			}
			vo.setNickname(nickname);
		}
		String sex = given(param.getSex());
		if (sex != null) {
			if (!sex.equals("男") && !sex.equals("女")) {
				throw ActionError.failure("性别不正确");
			}
			vo.setSex(sex);
		}
		if (given(param.getReal_name()) != null) {
			vo.setReal_name(given(param.getReal_name()));
		}
		if (given(param.getAlipay_no()) != null) {
			vo.setAlipay_no(given(param.getAlipay_no()));
		}
		if (given(param.getProvince()) != null) {
			vo.setProvince(given(param.getProvince()));
		}
		if (given(param.getCity()) != null) {
			vo.setCity(given(param.getCity()));
		}
		if (given(param.getAvatar()) != null) {
			vo.setAvatar(given(param.getAvatar()));
		}
		if (param.getIs_partner() == 3) {
			// applying to be a partner: under review (3) until approved (1)
			if (vo.getIs_partner() == 1) {
				throw ActionError.failure("您已是合作伙伴");
			}
			vo.setIs_partner(3);
		}
		return userResult(user, "修改成功");
	}

	private BaseResult uploadAvatar(BaseParam param, ActionRequest request) throws ActionError {
		StoredUser user = request.requireUser();
		String type = request.getField("type");
		if (type != null && !type.isEmpty() && !"avatar".equals(type)) {
			throw ActionError.failure("不支持的上传类型");
		}
		Multipart.Part file = request.getFile("file");
		if (file == null || file.getData().length == 0) {
			throw ActionError.failure("没有收到图片");
		}
		String extension = ".jpg";
		String fileName = file.getFileName().toLowerCase(Locale.ROOT);
		if (fileName.endsWith(".png") || fileName.endsWith(".gif") || fileName.endsWith(".jpeg")) {
			extension = fileName.substring(fileName.lastIndexOf('.'));
		}
		String name = "upload/avatar_" + user.getId() + "_"
				+ request.getStore().nextId("upload") + extension;
		String url = request.getStore().putFile(name, BackendServer.contentType(name), file.getData());
		user.getVo().setAvatar(url);
		return userResult(user, "头像上传成功");
	}

	private BaseResult getImInfo(UserIMInfoParam param, ActionRequest request) throws ActionError {
		request.requireUser();
		return new UserIMInfoResult();
	}

	private BaseResult getReferrerList(UserReferrerListParam param, ActionRequest request)
			throws ActionError {
		StoredUser user = request.requireUser();
		List<UserVO> all = new ArrayList<UserVO>();
		for (StoredUser referred : request.getStore().getReferred(user.getId())) {
			if (param.getUser_type() == 0 || referred.getVo().getUser_type() == param.getUser_type()) {
				UserVO vo = referred.view();
				vo.setPay_password(null);
				String phone = vo.getPhone();
				if (phone != null && phone.length() == 11) {
					vo.setPhone(phone.substring(0, 3) + "****" + phone.substring(7));
				}
				all.add(vo);
			}
		}
		UserReferrerListResult result = new UserReferrerListResult();
		result.setUserList(Paging.page(all, param));
		result.setTotalCount(all.size());
		return result;
	}

	private BaseResult getRemind(UserInfoParam param, ActionRequest request) throws ActionError {
		StoredUser user = request.requireUser();
		keepDevice(user, param);
		return request.getStore().buildRemind(user.getId());
	}

	private BaseResult updateRemind(UpdateRemindParam param, ActionRequest request) throws ActionError {
		StoredUser user = request.requireUser();
		request.getStore().removeReminds(user.getId(), param.getType(), param.getObject_id());
		return new BaseResult();
	}

	private BaseResult getMessageList(MessageListParam param, ActionRequest request) throws ActionError {
		StoredUser user = request.requireUser();
		List<MessageVO> all = request.getStore().getMessages(user.getId(), param.getMessage_type());
		MessageListResult result = new MessageListResult();
		result.setMessageList(Paging.page(all, param));
		result.setTotalCount(all.size());
		return result;
	}

	/** all_read 1 marks every message of message_type read, else message_id; answers the new reminders */
	private BaseResult updateMessage(UpdateMessageParam param, ActionRequest request) throws ActionError {
		StoredUser user = request.requireUser();
		ServerStore store = request.getStore();
		if (param.getAll_read() == 1) {
			store.markAllMessagesRead(user.getId(), param.getMessage_type());
		} else if (!store.markMessageRead(user.getId(), param.getMessage_id())) {
			throw ActionError.failure("消息不存在");
		}
		return store.buildRemind(user.getId());
	}
}
