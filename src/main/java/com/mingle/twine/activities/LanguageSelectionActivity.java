/*
 * Lets the user choose the app language from the codes in LanguageManager and applies the choice
 * on Save. initViews first checks that a bundled drawable exists, then inflates the layout.
 * onPostCreate reads the optional "started_from" extra, wires the save button and builds the list,
 * checking and scrolling to the current language. On Save with a logged-in user, the language is
 * sent to the server and applied only on success; with no user it is applied at once.
 */
package com.mingle.twine.activities;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.mingle.dateinasia.R;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.databinding.LanguageSelectionBinding;
import com.mingle.twine.models.User;
import com.mingle.twine.preferences.AppPreferences;
import com.mingle.twine.preferences.TwineApi;
import com.mingle.twine.preferences.UserSession;
import com.mingle.twine.utils.DimensionUtils;
import com.mingle.twine.utils.LanguageManager;
import com.mingle.twine.utils.LoadingHelper;

import io.reactivex.BackpressureStrategy;
import io.reactivex.disposables.Disposable;

public class LanguageSelectionActivity extends BaseActivity implements View.OnClickListener {
    private LanguageSelectionBinding binding;
    private ArrayAdapter<String> adapter;
    /**
     * Index into the language code array and its code, kept in step by the item click listener and
     * the initial match.
     */
    private int selectedPosition;
    private String selectedLanguage;
    private String startedFrom;

    /**
     * The adapter shows each code's display name, and rows draw their checkmark from the
     * ListView's checked state. The selected code starts as the language currently in use, so Save
     * without a click keeps it.
     */
    private void setupLanguageList() {
        final String[] languages = LanguageManager.getLanguageCodes();


        adapter = new ArrayAdapter<String>(this, R.layout.tw_checkable_language_item, languages) {

            @NonNull
            @Override
            public View getView(int position, View view, @NonNull ViewGroup parent) {
                ViewHolder holder;
                // Recycled rows keep their ViewHolder in the view tag, so findViewById runs only
                // when a row is first inflated.
                if (view == null) {
                    view = View.inflate(getContext(), R.layout.tw_checkable_language_item, null);
                    holder = new ViewHolder();
                    holder.imgCheck = view.findViewById(R.id.imgCheck);
                    holder.tvContent = view.findViewById(R.id.tvContent);
                    view.setTag(holder);
                } else {
                    holder = (ViewHolder) view.getTag();
                }

                final String lang = getItem(position);

                holder.tvContent.setText(LanguageManager.getLanguageName(lang));

                // Checked rows show the mark at full opacity. Others hide it with INVISIBLE, which
                // keeps its space so text stays aligned, and fade to half opacity.
                if (binding.listLanguages.isItemChecked(position)) {
                    holder.imgCheck.setVisibility(View.VISIBLE);
                    holder.tvContent.setAlpha(1.0f);
                } else {
                    holder.imgCheck.setVisibility(View.INVISIBLE);
                    holder.tvContent.setAlpha(0.5f);
                }
                return view;
            }


            class ViewHolder {
                View imgCheck;
                TextView tvContent;
            }
        };
        binding.listLanguages.setAdapter(adapter);

        binding.listLanguages.setOnItemClickListener((parent, view, position, id) -> {
            selectedPosition = position;
            selectedLanguage = languages[selectedPosition];

            // Redrawing the rows lets getView pick up the list's new checked position.
            adapter.notifyDataSetChanged();

        });
        selectedLanguage = LanguageManager.getLanguageCode(this);

        for (int i = 0; i < languages.length; i++) {
            if (languages[i] != null && languages[i].equals(selectedLanguage)) {
                selectedPosition = i;

                // Posted so checking and scrolling run after the list has been laid out; the
                // matched row ends up 30 dp below the top. When no code matches, nothing is
                // checked.
                binding.listLanguages.post(() -> {
                    binding.listLanguages.setItemChecked(selectedPosition, true);
                    binding.listLanguages.setSelectionFromTop(selectedPosition, DimensionUtils.dpToPx(this, 30));
                });
                break;
            }
        }
    }

    @Override
    public AppCompatDelegate getDelegate() {
        // If obtaining the delegate fails, reset the window callback and try again
        try {
            return super.getDelegate();
        } catch (Throwable th) {
            getWindow().setCallback(this);
            // A second failure is not caught and propagates to the caller.
            return super.getDelegate();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the save button is handled. The device id is stored on the user as its device token
        // before the update request is sent.
        if (v == binding.btnSave) {
            User user = UserSession.getInstance().getUser();
            if (user != null) {
                user.setDeviceToken(AppPreferences
                        .getDeviceId(this.getApplicationContext()));
                String oldLanguage = user.getLanguage();
                user.setLanguage(selectedLanguage);

                // The language is applied locally only after the server update succeeds. An error
                // is shown and gives the user back its old language, leaving the language unchanged.
                Disposable disposable = TwineApi.getInstance()
                        .updateUser(user.getId(), user).toFlowable(BackpressureStrategy.LATEST)
                        .doOnSubscribe(subscription -> showLoading(false))
                        .doOnEach(result -> hideLoading())
                        .subscribe(retUser -> {
                                    // On success the language is applied both through
                                    // LanguageManager and on the application object.
                                    LanguageManager.setLanguage(LanguageSelectionActivity
                                            .this, selectedLanguage);
                                    TwineApplication.getInstance().setLanguage(selectedLanguage);
                                    LoadingHelper.setLoading(false);

                                },
                                throwable -> {
                                    user.setLanguage(oldLanguage);
                                    Toast.makeText(this, R.string.tw_error, Toast.LENGTH_SHORT).show();
                                });
                // Registered with the base activity's disposables so the request's subscription is
                // tracked with the activity.
                addDisposable(disposable);
            } else {
                // With no logged-in user there is no server copy to update, so the choice is
                // applied directly.
                LanguageManager.setLanguage(LanguageSelectionActivity
                        .this, selectedLanguage);
                TwineApplication.getInstance().setLanguage(selectedLanguage);
                LoadingHelper.setLoading(false);
            }


        }
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        final Intent intent = getIntent();
        if (intent.getExtras() != null) {
            // Only the presence of "started_from" matters: isStartedFromOther returns true when it
            // was supplied, whatever its value.
            startedFrom = intent.getStringExtra("started_from");
        }
        binding.btnSave.setOnClickListener(this);
        // Runs here rather than in initViews because it needs the binding that initViews creates.
        setupLanguageList();
    }


    @Override
    protected boolean isStartedFromOther() {
        return startedFrom != null;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // A missing resource means the app was not installed in full
        try {
            // Loading this drawable is a presence check only; the result is discarded. When it is
            // missing, the activity shows a message and closes before inflating its layout.
            ContextCompat.getDrawable(this, R.drawable
                    .tw_splash_screen_window_background);
        } catch (Resources
                .NotFoundException e) {
            Toast.makeText(this, "You should install the app from Google Play Store.",
                    Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_language_selection);
    }
}
