/*
 * Connects ChatActivity to its layout: the constructor finds each required view by id, stores most
 * of them in the activity's fields, and attaches click listeners to seven of them. Every one of
 * those listeners passes the clicked view to the single ChatActivity.onClick, which must tell the
 * buttons apart by the view it receives. Each clickable view is also kept in a private field here,
 * so unbind can detach its listener after nulling the activity's fields. Construction has to
 * follow the layout being set, since a missing id makes the lookup fail.
 */
package com.solritia.anonymnetwork.ui.activity.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solritia.anonymnetwork.R;
import com.vanniktech.emoji.EmojiEditText;

public class ChatActivity_ViewBinding implements Unbinder {
  private ChatActivity target;

  /**
   * These seven fields hold the clickable views only so unbind can remove their listeners; they
   * are set in the constructor in the order declared here.
   */
  private View view2131297278;
  private View view2131297285;
  private View view2131297288;
  private View view2131297290;
  private View view2131297292;
  private View view2131297282;
  private View view2131297287;

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target) {
    // With no root given, the lookup starts at the window's decor view and covers the whole
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    this.target = target;

    View view;
    // The view is found once as a plain View, then the same object is cast into the field, kept
    // for unbind and given the listener; a view of the wrong type makes the cast fail with the
    // description text.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131297278 = view;
    // DebouncingOnClickListener filters rapid repeated taps before doClick passes the view to
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.message_toolbar_name, "field 'name'", TextView.class);
    target.members = Utils.findRequiredViewAsType(source, R.id.members, "field 'members'", TextView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.message_toolbar_avatar, "field 'avatar'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBarDialogs, "field 'progressBar'", ProgressBar.class);
    target.bg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'bg'", ImageView.class);
    target.mute = Utils.findRequiredViewAsType(source, R.id.mute, "field 'mute'", ImageView.class);
    target.nothing = Utils.findRequiredViewAsType(source, R.id.nothing, "field 'nothing'", TextView.class);
    view = Utils.findRequiredView(source, R.id.subscribe, "field 'subscribe' and method 'onClick'");
    target.subscribe = Utils.castView(view, R.id.subscribe, "field 'subscribe'", TextView.class);
    view2131297285 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toolbarr = Utils.findRequiredViewAsType(source, R.id.toolbarr, "field 'toolbarr'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.getAttach, "field 'attach' and method 'onClick'");
    target.attach = Utils.castView(view, R.id.getAttach, "field 'attach'", ImageView.class);
    view2131297288 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.getSmile, "field 'getSmile' and method 'onClick'");
    target.getSmile = Utils.castView(view, R.id.getSmile, "field 'getSmile'", ImageView.class);
    view2131297290 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.send, "field 'send' and method 'onClick'");
    target.send = Utils.castView(view, R.id.send, "field 'send'", ImageView.class);
    view2131297292 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mic = Utils.findRequiredViewAsType(source, R.id.getMic, "field 'mic'", ImageView.class);
    target.rvChat = Utils.findRequiredViewAsType(source, R.id.rvChat, "field 'rvChat'", RecyclerView.class);
    // message is bound as EmojiEditText, so the layout view with this id must be of that type or
    // the lookup throws.
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", EmojiEditText.class);
    view = Utils.findRequiredView(source, R.id.more, "field 'more' and method 'onClick'");
    target.more = Utils.castView(view, R.id.more, "field 'more'", ImageView.class);
    view2131297282 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.writeLayout = Utils.findRequiredViewAsType(source, R.id.containerWrite, "field 'writeLayout'", LinearLayout.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'linearLayout'", LinearLayout.class);
    target.online = Utils.findRequiredViewAsType(source, R.id.online, "field 'online'", TextView.class);
    target.chatMain = Utils.findRequiredViewAsType(source, R.id.chat_main, "field 'chatMain'", RelativeLayout.class);
    // This view gets only a listener and no activity field, so onClick is the activity's only way
    // to react to it.
    view = Utils.findRequiredView(source, R.id.download, "method 'onClick'");
    view2131297287 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because target is cleared before anything else on the first call.
    ChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.name = null;
    target.members = null;
    target.avatar = null;
    target.progressBar = null;
    target.bg = null;
    target.mute = null;
    target.nothing = null;
    target.subscribe = null;
    target.toolbarr = null;
    target.attach = null;
    target.getSmile = null;
    target.send = null;
    target.mic = null;
    target.rvChat = null;
    target.message = null;
    target.more = null;
    target.writeLayout = null;
    target.linearLayout = null;
    target.online = null;
    target.chatMain = null;

    // Listeners are detached from the kept views so they no longer call into the activity once it
    // is unbound.
    view2131297278.setOnClickListener(null);
    view2131297278 = null;
    view2131297285.setOnClickListener(null);
    view2131297285 = null;
    view2131297288.setOnClickListener(null);
    view2131297288 = null;
    view2131297290.setOnClickListener(null);
    view2131297290 = null;
    view2131297292.setOnClickListener(null);
    view2131297292 = null;
    view2131297282.setOnClickListener(null);
    view2131297282 = null;
    view2131297287.setOnClickListener(null);
    view2131297287 = null;
  }
}
