/*
 * Shows contract search results two to a row: each list row holds a left card and a right card,
 * and row n takes items 2n and 2n+1 of lawWritList. getCount halves the list size, rounding up.
 * getView fills one or both cards and hides the right card when the list runs out, while initView
 * sizes both card images once per inflated row from the screen width. Tapping a card reads the
 * ContractVO stored in its tag and opens LawWritDetailActivity with the contract id and name.
 */
package com.ixrofen.client.ui.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrofen.base.vo.contract.ContractVO;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.ui.LawWritDetailActivity;
import com.ixrofen.client.ui.SearchWritActivity;
import com.ixrofen.client.utils.UtilPixelTransfrom;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

/**
 * @fileName SearchLawWritAdapter.java
 * @description 法务文件搜索列表
 */
public class SearchLawWritAdapter extends BaseAdapter {

    private SearchWritActivity activity;
    private List<ContractVO> lawWritList;
    private LayoutInflater mInflater;
    private BitmapUtils bitmapUtils;
    private ItemClickListener clickListener;

    public List<ContractVO> getLawWritList() {
        return lawWritList;
    }

    public void setLawWritList(List<ContractVO> lawWritList) {
        this.lawWritList = lawWritList;
    }

    public SearchLawWritAdapter(SearchWritActivity activity, LayoutInflater mInflater) {
        super();
        this.activity = activity;
        this.mInflater = mInflater;
        this.bitmapUtils = AiFaApplication.getInstance().getBitmapUtils();
        this.clickListener = new ItemClickListener();
    }

    @Override
    public int getCount() {
        // Rounds up: 5 items give 5/2+1 = 3 rows, 4 items give 4/2 = 2 rows, and a null list gives
        // 0.
        return this.lawWritList == null ? 0 : this.lawWritList.size() % 2 == 0 ? this.lawWritList
                .size() / 2 : this.lawWritList.size() / 2 + 1;
    }

    @Override
    public Object getItem(int position) {
        // Returns the row index rather than a contract, since each row maps to two items.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHold viewHold;
        if (convertView == null) {
            convertView = this.mInflater.inflate(R.layout.list_search_item_lawwrit_layout, null);
            viewHold = new ViewHold();
            ViewUtils.inject(viewHold, convertView);
            // Images are sized only when the row is first inflated; recycled rows keep the heights
            // set at that point.
            initView(viewHold);
            convertView.setTag(viewHold);
        } else {
            viewHold = (ViewHold) convertView.getTag();
        }
        // Keeps the left index inside the list; with 3 rows over 5 items, row 2 reads index 4.
        if (position * 2 < this.lawWritList.size()) {

            ContractVO vo1 = this.lawWritList.get(position * 2);
            if (vo1 != null) {
                // Only the first image is shown; an empty image list clears the image.
                if (!vo1.getImage_list().isEmpty()) {
                    bitmapUtils.display(viewHold.img1, (String) vo1.getImage_list().get(0));
                } else {
                    viewHold.img1.setImageDrawable(null);
                }
                viewHold.name1.setText(vo1.getContract_name());
                viewHold.pirce1.setText("\u00a5" + vo1.getPrice());
                viewHold.old_pirce1.setText("\u00a5" + vo1.getBase_price());
                // The contract goes into the card's tag so the shared ItemClickListener can tell
                // which card was tapped.
                viewHold.item1.setTag(vo1);
                viewHold.item1.setOnClickListener(clickListener);
            }

            if (position * 2 + 1 < this.lawWritList.size()) {
                viewHold.item2.setVisibility(View.VISIBLE);
                ContractVO vo2 = this.lawWritList.get(position * 2 + 1);
                if (vo2 != null) {
                    if (!vo2.getImage_list().isEmpty()) {
                        bitmapUtils.display(viewHold.img2, (String) vo2.getImage_list().get(0));
                    } else {
                        viewHold.img2.setImageDrawable(null);
                    }
                    viewHold.name2.setText(vo2.getContract_name());
                    viewHold.pirce2.setText("" + vo2.getPrice());
                    viewHold.old_pirce2.setText("" + vo2.getBase_price());

                    viewHold.item2.setTag(vo2);
                    viewHold.item2.setOnClickListener(clickListener);
                }

            } else {
                // INVISIBLE rather than GONE keeps the empty slot's space in the layout.
                viewHold.item2.setVisibility(View.INVISIBLE);
            }
        }
        return convertView;
    }

    private void initView(ViewHold viewHold) {
        WindowManager wm = activity.getWindowManager();
        int diaplayWidth = wm.getDefaultDisplay().getWidth();

        // Subtracts 16dp twice, then 15dp and 2dp, from the screen width; on a 1080 px screen at
        // density 3 this gives 1080 - 96 - 45 - 6 = 933 px.
        int itemViewWidth = diaplayWidth - UtilPixelTransfrom.dip2px(activity, 16) * 2
                - UtilPixelTransfrom.dip2px(activity, 15)
                - UtilPixelTransfrom.dip2px(activity, 2);

        ViewGroup.LayoutParams layoutParams = viewHold.img1.getLayoutParams();

        // Each card gets half that width, and the height divides the half by the constant: 933 / 2
        // = 466 in integer math, then 466 / 0.70776... truncates to 658 px.
        layoutParams.height = (int) (itemViewWidth / 2 / 0.7077625570776256);
        viewHold.img1.setLayoutParams(layoutParams);
        // Both images get the same LayoutParams object, so they always share one height.
        viewHold.img2.setLayoutParams(layoutParams);

    }

    /**
     * 
     * @description 法务文件列表item点击事件
     */
    private class ItemClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // getView set this tag on both cards, so it holds the ContractVO bound to the tapped
            // card.
            ContractVO contractVO = (ContractVO) view.getTag();

            Bundle bundle = new Bundle();
            bundle.putInt("id", contractVO.getContract_id());
            bundle.putString("name", contractVO.getContract_name());
            Intent intent = new Intent(activity, LawWritDetailActivity.class);
            intent.putExtras(bundle);
            activity.startActivity(intent);
            // Runs right after startActivity so the slide-in animation applies to this transition.
            activity.overridePendingTransition(R.anim.aifa_push_right_in,
                    R.anim.aifa_push_no_anim);
        }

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

        @ViewInject(R.id.item1)
        private RelativeLayout item1;

        @ViewInject(R.id.img2)
        private ImageView img2;

        @ViewInject(R.id.name2)
        private TextView name2;

        @ViewInject(R.id.pirce2)
        private TextView pirce2;

        @ViewInject(R.id.old_pirce2)
        private TextView old_pirce2;

        @ViewInject(R.id.item2)
        private RelativeLayout item2;

    }

}
