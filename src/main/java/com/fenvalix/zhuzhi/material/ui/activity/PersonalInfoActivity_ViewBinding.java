/*
 * Binds the eleven views of PersonalInfoActivity to its fields by resource id, and clears them
 * again on unbind. Each lookup uses Utils.findRequiredViewAsType, which throws when the id is
 * absent from the layout or the view is not of the given class, naming the field in the message.
 * The activity's fields are assigned directly from this class, so they cannot be private and must
 * keep matching the layout. unbind may be called only once.
 */
package com.fenvalix.zhuzhi.material.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.zhuzhi.material.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  private PersonalInfoActivity target;

  @UiThread
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    // Roots the lookups at the window's decor view, so the content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target, View source) {
    this.target = target;

    // The avatar is bound as a CircleImageView, and any other view class at this id makes the
    // lookup throw.
    target.mIvMineHeadimg = Utils.findRequiredViewAsType(source, R.id.iv_mine_headimg, "field 'mIvMineHeadimg'", CircleImageView.class);
    target.mRlChangeHead = Utils.findRequiredViewAsType(source, R.id.rl_change_head, "field 'mRlChangeHead'", RelativeLayout.class);
    target.mTvChangeNickname = Utils.findRequiredViewAsType(source, R.id.tv_change_nickname, "field 'mTvChangeNickname'", TextView.class);
    target.mRlChangeNickname = Utils.findRequiredViewAsType(source, R.id.rl_change_nickname, "field 'mRlChangeNickname'", RelativeLayout.class);
    target.mTvChangeTelphone = Utils.findRequiredViewAsType(source, R.id.tv_change_telphone, "field 'mTvChangeTelphone'", TextView.class);
    target.mRlChangeTelphone = Utils.findRequiredViewAsType(source, R.id.rl_change_telphone, "field 'mRlChangeTelphone'", RelativeLayout.class);
    target.mTvChangeEmail = Utils.findRequiredViewAsType(source, R.id.tv_change_email, "field 'mTvChangeEmail'", TextView.class);
    target.mRlChangeEmail = Utils.findRequiredViewAsType(source, R.id.rl_change_email, "field 'mRlChangeEmail'", RelativeLayout.class);
    target.mTvChangePassword = Utils.findRequiredViewAsType(source, R.id.tv_change_password, "field 'mTvChangePassword'", TextView.class);
    target.mRlChangePassword = Utils.findRequiredViewAsType(source, R.id.rl_change_password, "field 'mRlChangePassword'", RelativeLayout.class);
    target.mBtnLoginOut = Utils.findRequiredViewAsType(source, R.id.btnLoginOut, "field 'mBtnLoginOut'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so a second unbind throws at the
    // check above.
    this.target = null;

    target.mIvMineHeadimg = null;
    target.mRlChangeHead = null;
    target.mTvChangeNickname = null;
    target.mRlChangeNickname = null;
    target.mTvChangeTelphone = null;
    target.mRlChangeTelphone = null;
    target.mTvChangeEmail = null;
    target.mRlChangeEmail = null;
    target.mTvChangePassword = null;
    target.mRlChangePassword = null;
    target.mBtnLoginOut = null;
  }
}
