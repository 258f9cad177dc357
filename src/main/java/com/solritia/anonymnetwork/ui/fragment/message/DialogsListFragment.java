/*
 * Shows a paged list of dialogs in a RecyclerView, in one of two modes picked by the integer TYPE
 * argument (1 or 2 in the checks below), driven by DialogsListPresenter, with ComplainPresenter
 * used for complaints. Network fetches run synchronously on the io scheduler inside
 * downloadDialogs, and the results come back on the main thread to the presenter's sliceDialogs or
 * sliceDialogsReload, while the presenter updates the screen through the overridden view methods.
 * The presenter's load flag acts as a paging lock: downloadDialogs sets it to 1, showDialogs sets
 * it back to 0, and the scroll listener only asks for the next page while it is 0. EventBus events
 * for theme, search and socket messages are handled between onResume and onPause, and every reload
 * Disposable goes into one CompositeDisposable that onPause clears. A StorIOSQLite instance built
 * in createPage stores dialogs and messages locally.
 */
package com.solritia.anonymnetwork.ui.fragment.message;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.solritia.anonymnetwork.model.database.MessageDb;
import com.solritia.anonymnetwork.model.database.MessageDbSQLiteTypeMapping;
import com.solritia.anonymnetwork.model.database.UserDb;
import com.solritia.anonymnetwork.model.database.UserDbSQLiteTypeMapping;
import com.solritia.anonymnetwork.model.database.DialogDb;
import com.solritia.anonymnetwork.model.database.DialogDbSQLiteTypeMapping;
import com.solritia.anonymnetwork.App;
import com.solritia.anonymnetwork.R;
import com.solritia.anonymnetwork.adapter.DialogListAdapter;
import com.solritia.anonymnetwork.model.AddResponse;
import com.solritia.anonymnetwork.model.Dialogs;
import com.solritia.anonymnetwork.model.Messages;
import com.solritia.anonymnetwork.model.ResponseUsers;
import com.solritia.anonymnetwork.model.User;
import com.solritia.anonymnetwork.model.messages.ResponseDialogs;
import com.solritia.anonymnetwork.model.socket.SocketMessage;
import com.solritia.anonymnetwork.presentation.presenter.message.DialogsListPresenter;
import com.solritia.anonymnetwork.presentation.presenter.users.ComplainPresenter;
import com.solritia.anonymnetwork.presentation.view.message.DialogsListView;
import com.solritia.anonymnetwork.presentation.view.users.ComplainView;
import com.solritia.anonymnetwork.ui.activity.message.MessageActivity;
import com.solritia.anonymnetwork.utils.DividerItemList;
import com.solritia.anonymnetwork.utils.EventApp;
import com.solritia.anonymnetwork.utils.database.DBHelper;
import com.solritia.anonymnetwork.utils.database.DialogsDeleteResolver;
import com.solritia.anonymnetwork.utils.database.DialogsGetResolver;
import com.solritia.anonymnetwork.utils.database.DialogsPutResolver;
import com.solritia.anonymnetwork.utils.database.MessagesDeleteResolver;
import com.solritia.anonymnetwork.utils.database.MessagesGetResolver;
import com.solritia.anonymnetwork.utils.database.MessagesPutResolver;
import com.arellomobile.mvp.MvpAppCompatFragment;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.arellomobile.mvp.presenter.ProvidePresenter;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.pushtorefresh.storio3.sqlite.SQLiteTypeMapping;
import com.pushtorefresh.storio3.sqlite.StorIOSQLite;
import com.pushtorefresh.storio3.sqlite.impl.DefaultStorIOSQLite;
import com.pushtorefresh.storio3.sqlite.queries.RawQuery;

import io.reactivex.Flowable;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

public class DialogsListFragment extends MvpAppCompatFragment implements DialogsListView, ComplainView, DialogListAdapter.DialogClick {

      /**
       * The library creates this presenter through getmDialogsListPresenter rather than a default
       * constructor, so the TYPE argument is read before the presenter exists.
       */
      @InjectPresenter
      DialogsListPresenter mDialogsListPresenter;

      @InjectPresenter
      ComplainPresenter mComplainPresenter;

      /**
       * Assigned in createPage, which runs from onViewCreated, so view callbacks that use it
       * assume the view has already been created.
       */
      DialogListAdapter mDialogListAdapter;

      /**
       * The default of 1 is replaced by the TYPE argument in getmDialogsListPresenter. The value
       * goes to the adapter and into every download request body.
       */
      private int type = 1;
      /**
       * Stays 0 until the first onResume that finds a logged-in user. That first resume therefore
       * skips the presenter reload, and every later resume performs it.
       */
      private int reload = 0;
      public static final String TAG = "DialogsListFragment";

      /**
       * Holds the Disposables of the reload chains. Clearing it in onPause disposes fetches that
       * are still running, so their results do not reach the presenter while the fragment is
       * paused.
       */
      @NonNull
      private final CompositeDisposable compositeDisposableForOnStop = new CompositeDisposable();

      @BindView(R.id.progressBar)
      ProgressBar progressBar;
      @BindView(R.id.rvDialogs)
      RecyclerView rvDialogs;
      @BindDrawable(R.drawable.divider_dialogs_night)
      Drawable dividerMenu;
      @BindDrawable(R.drawable.divider_dialogs_light)
      Drawable dividerMenuLight;
      @BindColor(R.color.get_light_middle)
      int backgroundNight;
      @BindColor(R.color.white)
      int white;

      SharedPreferences sharedPreferences;
      private StorIOSQLite storIOSQLite;

      /**
       * The value is stored under the key "TYPE", which getmDialogsListPresenter reads back with 1
       * as the fallback.
       */
      public static DialogsListFragment newInstance(int type) {
            DialogsListFragment fragment = new DialogsListFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("TYPE", type);
            fragment.setArguments(bundle);
            return fragment;
      }

      /**
       * The library calls this method to build the presenter. It copies the argument into the type
       * field first, so the adapter created in createPage and the download requests use the same
       * type as the presenter.
       */
      @ProvidePresenter
      DialogsListPresenter getmDialogsListPresenter() {
            if (getArguments() != null) {
                  type = getArguments().getInt("TYPE", 1);
            }
            return new DialogsListPresenter(type);
      }

      @Override
      public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(R.layout.fragment_dialogs_list, container, false);
      }

      @Override
      public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // ButterKnife fills the @BindView, @BindDrawable and @BindColor fields here.
            // createPage and theme read them, so binding has to come before createPage.
            ButterKnife.bind(this, view);
            if (getActivity() != null) {
                  // The "APP" preferences file holds RELOAD_DIALOGS and STYLE_APP. If there is no
                  // activity, the field stays null.
                  sharedPreferences = getActivity().getSharedPreferences("APP", Context.MODE_PRIVATE);
            }
            createPage();
      }

      /**
       * Shows the progress bar, builds the local store, attaches the adapter, layout and paging
       * listener, then applies the theme. The progress bar stays visible until a fetch callback
       * calls endProgressDialog.
       */
      public void createPage() {
            startProgressDialog();
            // A new StorIOSQLite over DBHelper is built on every call. Messages and Dialogs are
            // mapped through their put, get and delete resolvers, and the three Db classes use
            // their own mapping classes. Every put and get in this class goes through this
            // instance.
            storIOSQLite = DefaultStorIOSQLite.builder().sqliteOpenHelper(new DBHelper(App.getInstance()))
                    .addTypeMapping(Messages.class, SQLiteTypeMapping.<Messages>builder()
                            .putResolver(new MessagesPutResolver())
                            .getResolver(new MessagesGetResolver())
                            .deleteResolver(new MessagesDeleteResolver())
                            .build())
                    .addTypeMapping(Dialogs.class, SQLiteTypeMapping.<Dialogs>builder()
                            .putResolver(new DialogsPutResolver())
                            .getResolver(new DialogsGetResolver())
                            .deleteResolver(new DialogsDeleteResolver())
                            .build())
                    .addTypeMapping(MessageDb.class, new MessageDbSQLiteTypeMapping())
                    .addTypeMapping(UserDb.class, new UserDbSQLiteTypeMapping())
                    .addTypeMapping(DialogDb.class, new DialogDbSQLiteTypeMapping())
                    .build();

            mDialogListAdapter = new DialogListAdapter(type, this);
            // Without an activity the adapter is created but not attached, and neither the scroll
            // listener nor the theme is set up.
            if (getActivity() == null) {
                  return;
            }
            // A single vertical span makes the staggered grid act as a one-column list.
            // DownloadScrollListeners casts the layout manager to this type.
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
            rvDialogs.setLayoutManager(layoutManager);
            rvDialogs.setAdapter(mDialogListAdapter);

            rvDialogs.addOnScrollListener(new DialogsListFragment.DownloadScrollListeners() {
                  @Override
                  public void onDown() {
                        // The load flag is non-zero while a fetch is running: downloadDialogs sets
                        // it and showDialogs clears it. This stops repeated scroll events near the
                        // end from starting several page requests.
                        if (mDialogsListPresenter.getLoad() != 0) {
                              return;
                        }
                        mDialogsListPresenter.getNextPage();
                  }
            });
            sharedPreferences.edit().putBoolean("RELOAD_DIALOGS", true).apply();

            theme();
      }


      /**
       * A null or empty text falls back to the plain reloadDialogs. Otherwise the offset is reset
       * to 0 and the list is fetched again. downloadDialogs reads the search text from the
       * presenter, not from this parameter, so the presenter's search must already be set, as
       * eventListener does before calling this.
       */
      public Disposable reloadDialogs(final String search) {
            if (search == null || search.isEmpty()) {
                  return reloadDialogs();
            }
            mDialogsListPresenter.setOffset(0);
            // The empty list from the callable only starts the chain on the io thread. flatMap
            // drops it and runs downloadDialogs there.
            return Flowable.fromCallable(new Callable<List<Dialogs>>() {
                  @Override
                  public List<Dialogs> call() throws Exception {
                        return new ArrayList<>();
                  }
            }).subscribeOn(Schedulers.io())
                    .flatMap(new Function<List<Dialogs>, Flowable<List<Dialogs>>>() {
                          @Override
                          public Flowable<List<Dialogs>> apply(List<Dialogs> dialogs) throws Exception {
                                return downloadDialogs();
                          }
                    }).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<List<Dialogs>>() {
                          @Override
                          public void accept(List<Dialogs> dialogs) throws Exception {
                                endProgressDialog();
                                mDialogsListPresenter.sliceDialogsReload(dialogs);
                          }
                    });
      }

      /**
       * Used by nextDb to fetch the following page. Unlike reloadDialogs, it ignores an empty
       * result: the progress bar stays visible and sliceDialogs is not called when the server
       * returns nothing.
       */
      public Disposable getDialogsDb() {
            return Flowable.fromCallable(new Callable<List<Dialogs>>() {
                  @Override
                  public List<Dialogs> call() throws Exception {
                        return new ArrayList<>();
                  }
            }).subscribeOn(Schedulers.io())
                    .flatMap(new Function<List<Dialogs>, Flowable<List<Dialogs>>>() {
                          @Override
                          public Flowable<List<Dialogs>> apply(List<Dialogs> dialogs) throws Exception {
                                return downloadDialogs();
                          }
                    }).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<List<Dialogs>>() {
                          @Override
                          public void accept(List<Dialogs> dialogs) throws Exception {
                                if (dialogs.size() > 0) {
                                      endProgressDialog();
                                      mDialogsListPresenter.sliceDialogs(dialogs);
                                }
                          }
                    });
      }

      /**
       * Plain full refresh with no search argument, used after removals, socket messages and
       * closing a search. The result goes to sliceDialogsReload, not sliceDialogs.
       */
      public Disposable reloadDialogs() {
            return Flowable.fromCallable(new Callable<List<Dialogs>>() {
                  @Override
                  public List<Dialogs> call() throws Exception {
                        return new ArrayList<>();
                  }
            }).subscribeOn(Schedulers.io())
                    .flatMap(new Function<List<Dialogs>, Flowable<List<Dialogs>>>() {
                          @Override
                          public Flowable<List<Dialogs>> apply(List<Dialogs> dialogs) throws Exception {
                                return downloadDialogs();
                          }
                    }).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<List<Dialogs>>() {
                          @Override
                          public void accept(List<Dialogs> dialogs) throws Exception {
                                Log.d("trekdeks", "ending dialogs " + String.valueOf(dialogs.size()));
                                endProgressDialog();
                                mDialogsListPresenter.sliceDialogsReload(dialogs);
                          }
                    });
      }

      /**
       * setLoad(1) runs when the chain is built, on the calling thread, before the request starts.
       * The request body always carries the type, the presenter's count and offset 0. A failed
       * request (IOException, non-200 status or null body) yields an empty list instead of an
       * error, so subscribers see no error from the request itself.
       */
      public Flowable<List<Dialogs>> downloadDialogs() {
            mDialogsListPresenter.setLoad(1);
            return Flowable.fromCallable(new Callable<List<Dialogs>>() {
                  @Override
                  public List<Dialogs> call() throws Exception {
                        Response<ResponseDialogs> responseRx;
                        AddResponse addResponse = new AddResponse();
                        addResponse.setType(type);
                        addResponse.setCount(mDialogsListPresenter.getCount());
                        addResponse.setOffset(0);
                        // a search typed in the tab goes to the search call
                        String search = mDialogsListPresenter.getSearch();
                        addResponse.setSearch(search);
                        try {
                              // Null and empty search both go to getDialogs, and any other text
                              // goes to getDialogsSearch: "" goes to getDialogs, while "ab" goes
                              // to getDialogsSearch. execute() blocks until the response arrives,
                              // which is why callers subscribe on io.
                              responseRx = (search == null || search.isEmpty()
                                      ? App.getApi().getDialogs(App.getInstance().getToken(), App.getInstance().getLocale(), App.getInstance().getCountry(), addResponse)
                                      : App.getApi().getDialogsSearch(App.getInstance().getToken(), App.getInstance().getLocale(), App.getInstance().getCountry(), addResponse)).execute();
                        } catch (IOException e) {
                              e.printStackTrace();
                              Log.d("trekdeks", "error loading dialogs");
                              responseRx = null;
                        }
                        if (responseRx == null) {
                              return new LinkedList<>();
                        }
                        if (responseRx.code() == 200 && responseRx.body() != null) {
                              return responseRx.body().getData();
                        }
                        return new ArrayList<>();
                  }
            }).flatMap(new Function<List<Dialogs>, Flowable<List<Dialogs>>>() {
                  @Override
                  public Flowable<List<Dialogs>> apply(List<Dialogs> dialogs) throws Exception {
                        return Flowable.just(dialogs);
                  }
            });
      }

      /**
       * For each dialog, works out which side of its last message is the current user, writes
       * owner and target ids into that message, and stores the dialog with a blocking put on the
       * subscribing thread (saveMessages uses io). The collected list is logged and then cleared,
       * so the one value emitted is always an empty list.
       */
      public Flowable saveDialogsRx(List<Dialogs> dialogs) {
            return Flowable.fromIterable(dialogs)
                    .map(new Function<Dialogs, Dialogs>() {
                          @Override
                          public Dialogs apply(Dialogs dialogs) throws Exception {
                                Messages messages = dialogs.getMessages();
                                int owner_id, target_id;
                                // The two locals are written crosswise below. Example with my id 5
                                // and dialog user 9: if the author is 5, then owner_id is 9 and
                                // target_id is 5, and the message gets owner 5 and target 9. If
                                // the author is 9, then owner_id is 5 and target_id is 9, and the
                                // message gets owner 9 and target 5. In both cases the stored
                                // owner is the message author.
                                if (dialogs.getMessages().getUser().getUserId() == App.getInstance().getMyId()) {
                                      owner_id = dialogs.getUser_id();
                                      target_id = App.getInstance().getMyId();
                                } else {
                                      owner_id = App.getInstance().getMyId();
                                      target_id = dialogs.getMessages().getUser().getUserId();
                                }
                                Log.d("trekdeks", "dialog_id - " + dialogs.getId()
                                        + " message_id - " + messages.getId()
                                        + " target_id - " + owner_id
                                        + " owner_id - " + target_id);
                                messages.setOwner_id(target_id);
                                messages.setTarget_id(owner_id);
                                dialogs.setMessages(messages);
                                storIOSQLite.put().object(dialogs).prepare().executeAsBlocking();
                                return dialogs;
                          }
                    })
                    .toList()
                    .map(new Function<List<Dialogs>, List<Dialogs>>() {
                          @Override
                          public List<Dialogs> apply(List<Dialogs> dialogs) throws Exception {
                                Log.d("trekdeks", String.valueOf(dialogs.size()) + " saving dialogs");
                                return dialogs;
                          }
                    })
                    .map(new Function<List<Dialogs>, List<Dialogs>>() {
                          @Override
                          public List<Dialogs> apply(List<Dialogs> dialogs) throws Exception {
                                dialogs.clear();
                                return dialogs;
                          }
                    }).toFlowable();
      }

      /**
       * Writes the whole list in one transaction and blocks the calling thread until it is done.
       */
      public void save(List<Dialogs> list) {
            storIOSQLite.put()
                    .objects(list)
                    .useTransaction(true)
                    .prepare()
                    .executeAsBlocking();
      }

      /**
       * For each latest message, sets owner and target ids, then looks for any stored message
       * between the two users. If there is none, it builds and stores a Dialogs row for that pair.
       * The work runs on io. On success a plain reload starts only when no search is active, and
       * errors are dropped by the empty onError.
       */
      @Override
      public void messagesSync(final LinkedList<Messages> lastMessages) {
            Flowable.fromIterable(lastMessages)
                    .map(new Function<Messages, Messages>() {
                          @Override
                          public Messages apply(Messages messages) throws Exception {
                                int owner_id, target_id;
                                if (messages.getUser().getUserId() == App.getInstance().getMyId()) {
                                      owner_id = messages.getUser_id();
                                      target_id = App.getInstance().getMyId();
                                } else {
                                      owner_id = App.getInstance().getMyId();
                                      target_id = messages.getUser_id();
                                }
                                messages.setOwner_id(target_id);
                                messages.setTarget_id(owner_id);
                                // The query matches both directions, (owner, target) and (target,
                                // owner), joined to users and ordered newest first. Only whether a
                                // row exists matters here.
                                Messages m = storIOSQLite.get().object(Messages.class).withQuery(RawQuery.builder().query("SELECT messages.*, users.id AS user_id, users.avatar, users.name FROM messages JOIN users ON messages.owner_id = users.id WHERE (messages.owner_id = ? AND messages.target_id = ?) OR (messages.owner_id = ? AND messages.target_id = ?) ORDER BY messages.id DESC").args(messages.getOwner_id(), messages.getTarget_id(), messages.getTarget_id(), messages.getOwner_id()).build()).prepare().executeAsBlocking();
                                // no stored conversation yet: create the dialog entry
                                if (m == null) {
                                      Dialogs dialogs = new Dialogs();
                                      if (messages.getUser().getUserId() != App.getInstance().getMyId()) {
                                            dialogs.setImage(messages.getUser().getAvatar());
                                            dialogs.setId(messages.getUser_id());
                                            dialogs.setTitle(messages.getUser().getName());
                                            dialogs.setUser_id(messages.getUser_id());
                                      } else {
                                            LinkedList<Integer> new_line = new LinkedList<>();
                                            new_line.add(messages.getUser_id());
                                            AddResponse addResponse = new AddResponse();
                                            addResponse.setUser_id(new_line);
                                            // This is a blocking call on the io thread. An
                                            // IOException here ends the whole list in onError, so
                                            // no reload follows.
                                            Response<ResponseUsers> res = App.getApi().getUser(App.getInstance().getToken(), App.getInstance().getLocale(), addResponse).execute();
                                            if (res != null && res.body() != null) {
                                                  if (res.body().getData().size() > 0) {
                                                        User user = res.body().getData().get(0);
                                                        dialogs.setImage(user.getPhoto());
                                                        dialogs.setId(user.getUserId());
                                                        dialogs.setTitle(user.getName());
                                                        dialogs.setUser_id(user.getUserId());
                                                  }
                                            }
                                      }
                                      dialogs.setMessages(messages);
                                      storIOSQLite.put().object(dialogs).prepare().executeAsBlocking();
                                      return messages;
                                } else {
                                      return messages;
                                }
                          }
                    })
                    .subscribeOn(Schedulers.io())
                    .toList()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<List<Messages>>() {
                          @Override
                          public void onSubscribe(Disposable d) {

                          }

                          @Override
                          public void onSuccess(List<Messages> messages) {
                                // Skipped while a search is active, so search results on screen
                                // are not replaced by the full list.
                                if (mDialogsListPresenter.getSearch() == null || mDialogsListPresenter.getSearch().isEmpty()) {
                                      compositeDisposableForOnStop.add(reloadDialogs());
                                }
                          }

                          @Override
                          public void onError(Throwable e) {

                          }
                    });
      }

      @Override
      public void nextDb() {
            Log.d("trekdeks", "load next page");
            compositeDisposableForOnStop.add(getDialogsDb());
      }

      @Override
      public void onClickDetail(View view, int position) {
            // These guards drop clicks on positions the adapter no longer holds, for example after
            // a reload shortened the list between layout and tap.
            if (position < 0) {
                  return;
            }
            if (mDialogListAdapter == null) {
                  return;
            }
            if (mDialogListAdapter.getItemCount() <= position) {
                  return;
            }
            // MessageActivity receives the dialog's type, its user_id as OWNER_ID, and the Dialogs
            // object itself. That object goes through putExtra, so it must be Parcelable or
            // Serializable.
            Intent intent = new Intent(getActivity(), MessageActivity.class);
            intent.putExtra("TYPE", mDialogListAdapter.getItem(position).getType());
            intent.putExtra("OWNER_ID", mDialogListAdapter.getItem(position).getUser_id());
            intent.putExtra("DIALOG", mDialogListAdapter.getItem(position));
            startActivity(intent);
      }

      @Override
      public void onLongClickDetail(View view, final int position) {
            if (getActivity() == null) {
                  return;
            }
            if (mDialogListAdapter == null) {
                  return;
            }
            if (position < 0 || mDialogListAdapter.getItemCount() <= position) {
                  return;
            }
            // Only type 1 items open a menu; other types ignore long clicks. Menu index 0 removes
            // the dialog, index 1 blocks it when blocked is 0 and unblocks it otherwise, and index
            // 2 files a complaint with code 2 for the dialog's user_id.
            if (mDialogListAdapter.getItem(position).getType() == 1) {
                  // Read once when the menu opens. The choice at index 1 follows this captured
                  // value even if the item changes while the menu is shown.
                  final int blocked = mDialogListAdapter.getItem(position).getBlocked();
                  new MaterialDialog.Builder(getActivity())
                          .title(R.string.select_action)
                          .items(blocked == 0 ? R.array.menu_dialog_private_blocked : R.array.menu_dialog_private_unblocked)
                          .itemsCallback(new MaterialDialog.ListCallback() {
                                public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                      if (which == 0) {
                                            mDialogsListPresenter.removeDialog(position);
                                      } else if (which == 1) {
                                            if (blocked == 0) {
                                                  mDialogsListPresenter.blockDialog(position);
                                            } else {
                                                  mDialogsListPresenter.unblockDialog(position);
                                            }
                                      } else if (which == 2) {
                                            mComplainPresenter.getComplaine(2, mDialogListAdapter.getItem(position).getUser_id());
                                      }
                                }
                          }).cancelable(true)
                          .build()
                          .show();
            }
      }

      @Override
      public void startProgressDialog() {
            progressBar.setVisibility(View.VISIBLE);
      }

      @Override
      public void endProgressDialog() {
            progressBar.setVisibility(View.GONE);
      }

      @Override
      public void getToast(int title) {
            Toast.makeText(getActivity(), getString(title), Toast.LENGTH_LONG).show();
      }

      @Override
      public void showDialogs(LinkedList<Dialogs> dialogs) {
            // The list is copied before it goes to the adapter, so later changes to the
            // presenter's list reach the adapter only on the next call. load is then set back to 0
            // so paging can resume.
            LinkedList<Dialogs> newLine = new LinkedList<>();
            newLine.addAll(dialogs);
            mDialogListAdapter.setDialogs(newLine);
            mDialogListAdapter.reload();
            mDialogsListPresenter.setLoad(0);
      }

      @Override
      public void reloadItem(int position) {
            mDialogListAdapter.notifyItemChanged(position);
      }

      @Override
      public void removeItem(int position) {
            // A removal triggers a full reload from the server and a confirmation toast, then a
            // "remove_dialog" EventApp is posted to other subscribers.
            compositeDisposableForOnStop.add(reloadDialogs());
            getToast(R.string.dialog_remove_succesfull);
            EventApp eventApp = new EventApp();
            eventApp.setType("remove_dialog");
            EventBus.getDefault().post(eventApp);
      }

      @Override
      public void clearList() {

      }

      @Override
      public void saveMessages(LinkedList<Dialogs> dialogs) {
            // The Disposable is not kept, so onPause does not stop the save, and errors are only
            // logged.
            saveDialogsRx(dialogs).subscribeOn(Schedulers.io()).subscribe(new Consumer<Object>() {
                  @Override
                  public void accept(Object o) throws Exception {
                  }
            }, new Consumer<Throwable>() {
                  @Override
                  public void accept(Throwable e) throws Exception {
                        Log.d("trekdeks", "error saving dialogs", e);
                  }
            });
      }

      /**
       * Calls onDown when the adapter has more than 10 items and the last visible position is
       * among the final 9. With 30 items, a last visible position of 21 passes because 21 > 20,
       * while 20 does not.
       */
      public abstract class DownloadScrollListeners extends RecyclerView.OnScrollListener {
            abstract void onDown();

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                  super.onScrolled(recyclerView, dx, dy);
                  int lastVisibleItemPosition = 0;
                  StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                  // Passing null lets the manager allocate the array with one entry per span.
                  // Taking the maximum works for any span count.
                  int[] into = layoutManager.findLastVisibleItemPositions(null);
                  for (int value : into) {
                        lastVisibleItemPosition = Math.max(lastVisibleItemPosition, value);
                  }
                  // Lists of 10 items or fewer never ask for another page, even when scrolled to
                  // the end.
                  if (recyclerView.getAdapter().getItemCount() > 10 && lastVisibleItemPosition > 0 && lastVisibleItemPosition > (recyclerView.getAdapter().getItemCount() - 10)) {
                        onDown();
                  }
            }
      }

      /**
       * STYLE_APP 1 selects the night background colour and night divider. Any other value,
       * including the default 0, removes the background and uses the light divider. Existing
       * decorations are removed before the new one is added, and the adapter then redraws.
       */
      public void theme() {
            final int theme = sharedPreferences.getInt("STYLE_APP", 0);
            if (getActivity() == null) {
                  return;
            }
            DividerItemList itemDecoration = new DividerItemList(getActivity(), 1, 86);
            for (int i = 0; i < rvDialogs.getItemDecorationCount(); i++) {
                  rvDialogs.removeItemDecorationAt(i);
            }
            if (theme == 1) {
                  rvDialogs.setBackgroundColor(backgroundNight);
                  itemDecoration.setDrawable(dividerMenu);
            } else {
                  rvDialogs.setBackgroundResource(0);
                  itemDecoration.setDrawable(dividerMenuLight);
            }
            rvDialogs.addItemDecoration(itemDecoration);
            mDialogListAdapter.reload();
      }

      /**
       * Runs on the posting thread because no threadMode is set. A search on type 1 resets the
       * offset, stores the text and fetches again through reloadDialogs(text). A search on type 2
       * goes to the presenter's getDialogsSearch. close_search clears the search text and the
       * presenter's list, then reloads by the path that matches the type.
       */
      @Subscribe
      public void eventListener(EventApp event) {
            if (event.getType().equals("theme_dark")) {
                  theme();
            } else if (event.getType().equals("theme_light")) {
                  theme();
            } else if (event.getType().equals("search_users") && mDialogsListPresenter.getType() == 1) {
                  mDialogsListPresenter.setOffset(0);
                  mDialogsListPresenter.setSearch(event.getText());
                  compositeDisposableForOnStop.add(reloadDialogs(event.getText()));
            } else if (event.getType().equals("search_chats") && mDialogsListPresenter.getType() == 2) {
                  mDialogsListPresenter.setSearch(event.getText());
                  mDialogsListPresenter.getDialogsSearch(event.getText());
            } else if (event.getType().equals("close_search")) {
                  mDialogsListPresenter.setSearch(null);
                  mDialogsListPresenter.getList().clear();
                  if (mDialogsListPresenter.getType() == 1) {
                        mDialogsListPresenter.setOffset(0);
                        compositeDisposableForOnStop.add(reloadDialogs());
                  } else {
                        mDialogsListPresenter.getDialogs();
                  }
            }
      }

      @Subscribe(threadMode = ThreadMode.MAIN)
      public void onMessage(SocketMessage socketMessage) {
            // Refreshes only type 1 lists with no search text. The two branches cover a null
            // search and an empty search separately.
            if (mDialogsListPresenter.getSearch() == null && mDialogsListPresenter.getType() == 1) {
                  compositeDisposableForOnStop.add(reloadDialogs());
            } else if (mDialogsListPresenter.getSearch() != null && mDialogsListPresenter.getSearch().isEmpty() && mDialogsListPresenter.getType() == 1) {
                  compositeDisposableForOnStop.add(reloadDialogs());
            }
      }

      /**
       * Subscribes to EventBus only when a current user exists. Every resume after the first
       * reloads through the presenter: type 1 always, type 2 only when no search text is set. A
       * screen-view hit named by type is then sent to the analytics tracker.
       */
      @Override
      public void onResume() {
            super.onResume();
            if (App.getInstance().getMy() != null) {
                  EventBus.getDefault().register(this);
                  if (reload == 1 && mDialogsListPresenter.getType() == 2) {
                        if (mDialogsListPresenter.getSearch() == null || mDialogsListPresenter.getSearch().isEmpty()) {
                              mDialogsListPresenter.reload();
                        }
                  }
                  if (reload == 1 && mDialogsListPresenter.getType() == 1) {
                        mDialogsListPresenter.reload();
                  }
                  // Set after the checks above, so the first qualifying resume only arms the
                  // reload for the next one.
                  reload = 1;
            }

            App application = (App) getActivity().getApplication();
            Tracker mTracker = application.getTracker(App.TrackerName.APP_TRACKER);
            mTracker.setScreenName((mDialogsListPresenter.getType() == 1) ? "Диалоги" : "Список чатов");
            mTracker.enableAdvertisingIdCollection(true);
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
      }

      @Override
      public void onPause() {
            // Unregisters from events and disposes pending reloads. onResume registers again, so
            // events are handled only while the fragment is resumed.
            super.onPause();
            EventBus.getDefault().unregister(this);
            compositeDisposableForOnStop.clear();
      }

      @Override
      public void onStop() {
            super.onStop();
      }

      @Override
      public void onDestroy() {
            super.onDestroy();
      }


}
