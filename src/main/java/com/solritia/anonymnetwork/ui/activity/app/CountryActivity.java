/*
 * Shows a searchable country list, fetched once in onCreate, and returns the tapped country to the
 * caller. The full server list is kept in countries. Each change of the search text builds a
 * filtered list from it and gives that to the adapter, so the adapter holds only what is on
 * screen. A tap reads the country at that adapter position and ends the activity through
 * endActivity. The toolbar colour and the back icon follow the STYLE_APP preference.
 */
package com.solritia.anonymnetwork.ui.activity.app;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solritia.anonymnetwork.App;
import com.solritia.anonymnetwork.R;
import com.solritia.anonymnetwork.adapter.CountryAdapter;
import com.solritia.anonymnetwork.model.AddResponse;
import com.solritia.anonymnetwork.model.Country;
import com.solritia.anonymnetwork.model.users.ResponseCountry;
import com.solritia.anonymnetwork.presentation.view.app.CountryView;

import java.util.LinkedList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Country picker: loads the countries from the server, filters them by the search text and
 * returns the tapped one as the Serializable extra "country" with RESULT_OK.
 */
public class CountryActivity extends AppCompatActivity implements CountryView, CountryAdapter.OnClickListenerDetail {

    /**
     * Marked Nullable, so every use below checks for null before touching the view.
     */
    @Nullable
    @BindView(R.id.progressBar2)
    ProgressBar progressBar;
    @Nullable
    @BindView(R.id.search)
    SearchView search;

    CountryAdapter mCountryAdapter;
    /**
     * Empty until the countries arrive, so a search typed before then shows an empty list.
     */
    LinkedList<Country> countries = new LinkedList<>();
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country);
        ButterKnife.bind(this);
        // Must be set before theme() runs, because theme() reads STYLE_APP from it.
        sharedPreferences = getSharedPreferences("APP", MODE_PRIVATE);

        findViewById(R.id.arrow_back).setOnClickListener(view -> finish());

        RecyclerView rvCountry = findViewById(R.id.rvCountry);
        rvCountry.setLayoutManager(new LinearLayoutManager(this));
        mCountryAdapter = new CountryAdapter(this);
        rvCountry.setAdapter(mCountryAdapter);

        // Without a search view there is no filtering, and the whole answer stays shown.
        if (search != null) {
            search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Returning false leaves submit to the default handling; filtering already
                    // happens on each change.
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String text) {
                    // Case-insensitive match on the start of the name.
                    LinkedList<Country> found = new LinkedList<>();
                    for (Country country : countries) {
                        // Example: text "ge" matches Germany and Georgia but not Niger. Names that
                        // are null never match. An empty text matches every country that has a
                        // name.
                        if (country.getName() != null && country.getName().toLowerCase().startsWith(text.toLowerCase())) {
                            found.add(country);
                        }
                    }
                    // The filtered list replaces the adapter data; countries keeps the full list
                    // for the next change.
                    showCountry(found);
                    return true;
                }
            });
        }

        // theme() has to run after setContentView, since it looks up toolbar and arrow_back.
        theme();
        getCountries();
    }

    private void getCountries() {
        startProgressCountry();
        App.getApi().getCountries(App.getInstance().getToken(), App.getInstance().getLocale(), new AddResponse()).enqueue(new Callback<ResponseCountry>() {
            @Override
            public void onResponse(Call<ResponseCountry> call, Response<ResponseCountry> response) {
                endProgressCountry();
                if (response.isSuccessful() && response.body() != null && response.body().getData() != null) {
                    // Stores the list for searching before showing it. Both calls get the same
                    // list object.
                    saveCountry(response.body().getData());
                    showCountry(response.body().getData());
                } else {
                    getToast(R.string.error_load_data);
                }
            }

            @Override
            public void onFailure(Call<ResponseCountry> call, Throwable t) {
                endProgressCountry();
                getToast(R.string.error_load_data);
            }
        });
    }

    public void theme() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        ImageView arrowBack = findViewById(R.id.arrow_back);
        // STYLE_APP 1 selects the dark colours; any other value, or none stored (default 0),
        // selects the light ones.
        if (sharedPreferences.getInt("STYLE_APP", 0) == 1) {
            toolbar.setBackgroundColor(getResources().getColor(R.color.dark_background_2));
            arrowBack.setImageResource(R.drawable.back_night_on);
        } else {
            toolbar.setBackgroundColor(getResources().getColor(R.color.white));
            arrowBack.setImageResource(R.drawable.back_day_on);
        }
    }

    @Override
    public void getToast(int toastRes) {
        Toast.makeText(this, getString(toastRes), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showCountry(LinkedList<Country> mListCountry) {
        mCountryAdapter.setData(mListCountry);
        mCountryAdapter.reload();
    }

    /**
     * Keeps the full list, which the search filters.
     */
    @Override
    public void saveCountry(LinkedList<Country> listCountries) {
        // Kept by reference, not copied, so it is the same object the adapter was first given.
        countries = listCountries;
    }

    @Override
    public void endActivity(Country country) {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("country", country);
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    @Override
    public void startProgressCountry() {
        if (progressBar != null) progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void endProgressCountry() {
        if (progressBar != null) progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onClickCountry(View view, int position) {
        // If the adapter returns null for the position, the tap is ignored and the activity stays
        // open.
        Country country = mCountryAdapter.getItem(position);
        if (country != null) endActivity(country);
    }
}
