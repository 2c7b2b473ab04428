/*
 * Lays out contracts as a two-column grid, where each adapter row holds two cards filled from list
 * entries 2p and 2p+1. The host sets the list with setLawWritList, and getCount reports 0 while it
 * is null, so getView only runs once a list is present. The height of the card images is worked
 * out once per inflated row from the host fragment's display width. Every card shares one click
 * listener, which reads back the ContractVO stored as that card's tag.
 */
package com.ixrofen.client.ui.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrofen.base.vo.contract.ContractVO;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.ui.LawWritDetailActivity;
import com.ixrofen.client.ui.RegisterActivity;
import com.ixrofen.client.utils.UtilPixelTransfrom;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

public class LawWritAdapter extends BaseAdapter {

    private List<ContractVO> lawWritList;// 律师函集合
    private LayoutInflater mInflater;// 解析器
    /**
     * Host fragment that supplies the display width and context used for image sizing, and
     * performs the navigation on click.
     */
    private AiFabaseFragment aiFabaseFragment;
    private BitmapUtils bitmapUtils;
    /**
     * One instance serves every card; it tells cards apart by the ContractVO that getView sets as
     * each card's tag.
     */
    private ItemClickListener clickListener;

    public List<ContractVO> getLawWritList() {
        return lawWritList;
    }

    public void setLawWritList(List<ContractVO> lawWritList) {
        this.lawWritList = lawWritList;
    }

    public LawWritAdapter(AiFabaseFragment aiFabaseFragment,
            LayoutInflater inflater) {
        this.aiFabaseFragment = aiFabaseFragment;
        this.mInflater = inflater;
        this.bitmapUtils = AiFaApplication.getBitmapUtils();
        this.clickListener = new ItemClickListener();
    }

    /**
     * Rounds the number of contracts over two upward, e.g. 5 contracts give 3 rows, the last row
     * holding a single card; a null list gives 0.
     */
    @Override
    public int getCount() {
        // two items per row
        return lawWritList == null ? 0 : lawWritList.size() % 2 == 0 ? lawWritList
                .size() / 2
                : lawWritList.size() / 2 + 1;
    }

    /**
     * Returns the row index itself, not a ContractVO, since each row covers two contracts.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHold viewHold = null;
        // initView sizing runs only here, on a fresh inflation; recycled rows keep the image sizes
        // they were given then.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_item_lawwrit_layout,
                    null);
            viewHold = new ViewHold();
            ViewUtils.inject(viewHold, convertView);
            initView(viewHold);

            convertView.setTag(viewHold);
        } else {
            viewHold = (ViewHold) convertView.getTag();
        }
        // Row p shows contracts 2p and 2p+1, e.g. row 2 shows indices 4 and 5.
        if (position * 2 < lawWritList.size()) {
            ContractVO info1 = lawWritList.get(position * 2);
            if (info1 != null) {
                // Only the first image in the image list is shown; an empty list clears the image.
                if (!info1.getImage_list().isEmpty()) {
                    bitmapUtils.display(viewHold.img1, info1.getImage_list().get(0));
                } else {
                    viewHold.img1.setImageDrawable(null);
                }
                viewHold.name1.setText(info1.getContract_name());
                viewHold.pirce1.setText("¥" + info1.getPrice());
                viewHold.old_pirce1.setText("¥" + info1.getBase_price());
                // The click listener reads this tag back, so it is reset on every bind to keep a
                // recycled card from opening a contract it showed earlier.
                viewHold.item1.setTag(info1);
                viewHold.item1.setOnClickListener(clickListener);
            }
            if (position * 2 + 1 < lawWritList.size()) {
                ContractVO info2 = lawWritList.get(position * 2 + 1);
                if (info2 != null) {
                    // Visibility is restored because a recycled row may have had its second card
                    // hidden while showing an odd-length last row.
                    viewHold.item2.setVisibility(View.VISIBLE);
                    if (!info2.getImage_list().isEmpty()) {
                        bitmapUtils
                                .display(viewHold.img2, info2.getImage_list().get(0));
                    } else {
                        viewHold.img2.setImageDrawable(null);
                    }
                    viewHold.name2.setText(info2.getContract_name());
                    viewHold.pirce2.setText("¥" + info2.getPrice());
                    viewHold.old_pirce2.setText("¥" + info2.getBase_price());
                    viewHold.item2.setTag(info2);
                    viewHold.item2.setOnClickListener(clickListener);
                }
            } else {
                // INVISIBLE rather than GONE keeps the empty card's space in the layout.
                viewHold.item2.setVisibility(View.INVISIBLE);
            }

        }

        return convertView;
    }

    private void initView(ViewHold viewHold) {
        int width = aiFabaseFragment.diaplayWidth;
        // Subtracts the horizontal insets (two of 16dp, one of 15dp and one of 2dp, each converted
        // to pixels) from the display width.
        width = width
                - (UtilPixelTransfrom.dip2px(aiFabaseFragment.mContext, 16) * 2)
                - UtilPixelTransfrom
                        .dip2px(aiFabaseFragment.mContext, 15)
                - UtilPixelTransfrom.dip2px(aiFabaseFragment.mContext, 2);
        ViewGroup.LayoutParams params = viewHold.img1.getLayoutParams();
        // Half of the remaining width is divided by the constant, e.g. 980 px left gives 490 and a
        // height of (int)(490 / 0.7077625570776256) = 692.
        params.height = (int) ((width / 2) / 0.7077625570776256);
        viewHold.img1.setLayoutParams(params);
        // Both images receive img1's LayoutParams object, so both end up with the same height.
        viewHold.img2.setLayoutParams(params);
    }

    class ViewHold {
        @ViewInject(R.id.img1)
        private ImageView img1;
        @ViewInject(R.id.name1)
        private TextView name1;
        @ViewInject(R.id.pirce1)
        private TextView pirce1;
        @ViewInject(R.id.old_pirce1)
        private TextView old_pirce1;
        @ViewInject(R.id.img2)
        private ImageView img2;
        @ViewInject(R.id.name2)
        private TextView name2;
        @ViewInject(R.id.pirce2)
        private TextView pirce2;
        @ViewInject(R.id.old_pirce2)
        private TextView old_pirce2;
        @ViewInject(R.id.item1)
        private RelativeLayout item1;
        @ViewInject(R.id.item2)
        private RelativeLayout item2;
    }

    private class ItemClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Without a logged-in user's info, the click goes to registration instead of the
            // detail screen.
            if (StaticConstant.getUserInfoResult() == null
                    || StaticConstant.getUserInfoResult().getUserInfo() == null) {
                aiFabaseFragment.toOtherActivity(RegisterActivity.class,
                        null);
                return;
            }
            ContractVO contractVO = (ContractVO) v.getTag();
            Bundle bundle = new Bundle();
            // The detail screen receives the contract id, its name and its intro, the intro under
            // the key writ_desc.
            bundle.putInt("id", contractVO.getContract_id());
            bundle.putString("name", contractVO.getContract_name());
            bundle.putString("writ_desc", contractVO.getIntro());
            aiFabaseFragment.toOtherActivity(LawWritDetailActivity.class,
                    bundle);

        }

    }

}
