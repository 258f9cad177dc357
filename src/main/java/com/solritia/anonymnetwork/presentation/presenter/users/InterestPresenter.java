/*
 * Holds one shared list of interests that the view selects from, with each entry's selected flag
 * set to 0 or 1. The list is loaded once from the ActiveAndroid cache, or from the server when the
 * cache is too small, and server results are saved back in one transaction. The selection methods
 * change the flags in place and then re-send the list to the view. Only type 1 shows the list as
 * soon as it loads; other types show nothing until a selection or filter method runs.
 */
package com.solritia.anonymnetwork.presentation.presenter.users;

import android.util.Log;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Select;
import com.solritia.anonymnetwork.App;
import com.solritia.anonymnetwork.R;
import com.solritia.anonymnetwork.model.AddResponse;
import com.solritia.anonymnetwork.model.Interest;
import com.solritia.anonymnetwork.model.ResponseInterest;
import com.solritia.anonymnetwork.presentation.view.users.InterestView;
import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;

import java.util.LinkedList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@InjectViewState
public class InterestPresenter extends MvpPresenter<InterestView> {

    /**
     * Set once by the constructor; only the value 1 makes loading push the list straight to the
     * view.
     */
    int type = 0;
    int load = 0;
    LinkedList<Interest> interests = new LinkedList<>();

    public InterestPresenter(int type) {
        this.type = type;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();

        List<Interest> interestDb = getCategoryDb();

        // Кэш интересов в БД (ActiveAndroid)
        if(interestDb.size() > 3) {
            interests.addAll(interestDb);
            if(type == 1) getViewState().showInterests(interests);
        } else {
            getInterestsServer();
        }
    }

    /**
     * получение интересов
     */
    public void getInterestsServer() {
        AddResponse response = new AddResponse();
        // A single request asks for count 200 from offset 0; no further pages are requested.
        response.setCount(200);
        response.setOffset(0);


        App.getApi().getInterests(App.getInstance().getToken(), App.getInstance().getLocale(),
                App.getInstance().getCountry(), response).enqueue(new Callback<ResponseInterest>() {
            @Override
            public void onResponse(Call<ResponseInterest> call, Response<ResponseInterest> response) {
                if(response.body() != null) {
                    if(!response.body().isError()) {
                        // Server results are appended to whatever the list already holds, then the
                        // whole list is written to the database.
                        interests.addAll(response.body().getData());
                        if(type == 1) getViewState().showInterests(interests);

                        saveInterests();
                    }
                } else {

                    getViewState().getToast(R.string.error_load_data);
                }
            }

            @Override
            public void onFailure(Call<ResponseInterest> call, Throwable t) {
                Log.d("trekdeks", String.valueOf(t));

                getViewState().getToast(R.string.error_load_data);
            }
        });

    }

    /**
     * Кэш интересов
     * @return List<Interest>
     */
    public List<Interest> getCategoryDb() {
        // Returns only rows whose id column is greater than 1.
        return new Select().from(Interest.class).where("id > ?", new Integer(1)).execute();
    }

    /**
     * Показать только интересы пользователя по их ID
     * @param idsInterest
     */
    public void getInterestsUser(LinkedList<Integer> idsInterest) {
        LinkedList<Interest> temp = new LinkedList<>();

        // The result follows the order of idsInterest; for each id only the first matching
        // interest is taken, and ids with no match are skipped. The cost is ids times interests
        // comparisons.
        for(int i = 0; i < idsInterest.size(); i++)
            for(int j = 0; j < interests.size(); j++)
                if(idsInterest.get(i) == interests.get(j).getInterestId()) {
                    temp.add(interests.get(j));
                    break;
                }

        getViewState().showInterests(temp);

    }

    /**
     * Установка интереса
     * @param position
     * @param mode
     */
    public void setSelected(int position, int mode) {
        // A position outside 0 to size-1 is ignored, with no view update.
        if(position < 0)
            return;

        if(interests.size() <= position) return;

        // Mode 1 is single choice: every flag is cleared first, so the toggle below always ends
        // with the tapped item selected. For example, tapping an item that is already selected in
        // mode 1 leaves it selected, while any other mode turns it off.
        if(mode == 1) { // ставить 1 галочку
            for(int i = 0; i < interests.size(); i++) {
                Interest interest = interests.get(i);
                interest.setSelected(0);
                interests.set(i, interest);
            }
        }

        Interest interest = interests.get(position);
        if(interest.getSelected() == 1)
            interest.setSelected(0);
        else
            interest.setSelected(1);

        interests.set(position, interest);

        getViewState().showInterests(interests);
    }

    /**
     * Установка выбранных интересов пользователя
     * @param interestIds
     */

    public void setInterestsId(LinkedList<Integer> interestIds) {
       for(int i = 0; i < interestIds.size(); i++) {
           for(int j = 0; j < interests.size(); j++) {
               // This only sets flags to 1 and never clears the others, so earlier selections
               // stay; every interest with a matching id is marked, not just the first.
               if(interests.get(j).getInterestId() == interestIds.get(i)) {
                   Interest interest = interests.get(j);
                   interest.setSelected(1);
                   interests.set(j, interest);
               }
           }
       }

       getViewState().showInterests(interests);
    }

    /**
     * Получить ID выбранных интересов
     */

    public LinkedList<Integer> getInterestsId() {
        // Ids come back in list order, not in the order they were selected.
        LinkedList<Integer> idList = new LinkedList<>();

        for(int i = 0; i < interests.size(); i++) {
            if(interests.get(i).getSelected() == 1)
                idList.add(interests.get(i).getInterestId());
        }

        return idList;
    }

    /**
     * Пакетная вставка списка в БД
     */

    public void saveInterests() {
        // One transaction wraps all the saves; if any save throws, setTransactionSuccessful is
        // skipped and endTransaction in finally rolls the whole batch back.
        ActiveAndroid.beginTransaction();

        try {
            for(int i = 0; i < interests.size(); i++) {
                Interest interest = interests.get(i);
                if(interest != null)
                    interest.save();
            }
            ActiveAndroid.setTransactionSuccessful();
        }
        finally {
            ActiveAndroid.endTransaction();
        }
    }

    public LinkedList<Interest> getInterests() {
        return interests;
    }

    public void setInterests(LinkedList<Interest> interestList) {
        // The caller's list itself becomes the presenter's list, so later changes on either side
        // are visible to both.
        this.interests = interestList;
        getViewState().showInterests(interestList);
    }
}
