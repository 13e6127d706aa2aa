/*
 * Screen titled for the new-user free offer, closed by the back image, that hosts a single
 * SecondGoodsFragment created with "1", "-1", false and true inside free_container.
 */
package com.melvozo.zl.home.home;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.melvozo.zl.R;
import com.melvozo.zl.base.BaseActivity;

public class FreeSheetActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;

    @Override
    protected int setLayout() {
        return R.layout.activity_free_sheet;
    }

    /**
     * Nothing is loaded here; the list content comes from the hosted fragment.
     */
    @Override
    protected void setData() {

    }

    @Override
    protected void setView() {
        title.setText("新人免单");
        back.setOnClickListener(view -> finish());
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.free_container, SecondGoodsFragment.getInstance("1", "-1", false, true));
        // commit schedules the transaction, so the fragment attaches after setView returns, not
        // during it.
        transaction.commit();
    }
}
