/*
 * Lists the friends this user invited, one row per UserVO with name, invite description and
 * registration date. setData swaps the list in, and getView inflates a new row on every call
 * without reusing convertView. A user_type of 1 shows the nickname; any other type shows the real
 * name with a lawyer suffix and marks the invite as verified or unverified from auth_history.
 */
package com.ixrofen.client.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrofen.base.vo.user.UserVO;
import com.ixrofen.client.appointment.R;

import java.util.List;

/**被邀好友记录Adapter*/
public class InvitFriendAdapter extends BaseAdapter{
    private  List<UserVO> data;
    private final LayoutInflater mInflater;
    public InvitFriendAdapter(LayoutInflater inflater) {
        mInflater=inflater;
    }
    @Override
    public int getCount() {
        return data==null?0:data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View view1 = mInflater.inflate(R.layout.aifa_invitfriend_adapter_layout, null);
        TextView name = (TextView) view1.findViewById(R.id.name);
        TextView type= (TextView) view1.findViewById(R.id.type);
        TextView time=(TextView)view1.findViewById(R.id.time);
        UserVO userVO = data.get(i);
        if(userVO.getUser_type()==1){
            name.setText(userVO.getNickname());
            type.setText("("+userVO.getInvite_des()+")");
            // Keeps the first 10 characters of the registration time, so the string must be at
            // least 10 characters long.
            time.setText(userVO.getRegister_time().substring(0, 10));
        }else{
        name.setText(userVO.getReal_name()+"律师");
        // An auth_history of 1 appends "-已认证" (verified) inside the parentheses and any other
        // value appends "-未认证" (unverified), e.g. "(desc-已认证)".
        if(userVO.getAuth_history()==1){
            type.setText("("+userVO.getInvite_des()+"-已认证)");
        }else{
            type.setText("("+userVO.getInvite_des()+"-未认证)");
        }
        time.setText(userVO.getRegister_time().substring(0, 10));
        }
        return view1;
    }

    public void setData(List<UserVO> data) {
        this.data = data;
    }
    public List<UserVO> getData(){
        return this.data;
    }
}
