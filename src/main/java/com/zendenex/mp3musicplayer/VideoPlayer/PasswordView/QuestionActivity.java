/*
 * Lets the user either pick a security question and answer to store with a password, or, when
 * opened in forget-password mode, prove who they are by answering the stored question. Intent
 * extras choose the mode and carry the password and a pending list, while the stored question,
 * answer and password are read from the "passwordData" preferences. In forget mode a matching
 * answer resets the stored values and hands the old password, question index and answer to
 * PasswordActivity. In setup mode the values are saved, and then either SelmeZoListActivity opens
 * or the pending list goes to whichever live screen can copy it into the vault. The spinner uses
 * the inner adapter.
 */
package com.zendenex.mp3musicplayer.VideoPlayer.PasswordView;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import ads.NativeAdLoader;

import app.media.VideoActions;

import com.zendenex.mp3musicplayer.R;

import java.util.ArrayList;

public class QuestionActivity extends AppCompatActivity {
    public TextView tv_done;
    public EditText et_answer;
    public ImageView iv_back;
    public TextView tv_question;
    public LinearLayout ll_more_questions;
    public ArrayList<String> list;
    /**
     * The intent's password overwrites this at creation, and in forget mode the stored password
     * replaces it in turn.
     */
    public String password = "", oldAnswer = "";
    /**
     * DoNotStart is never read here; it is only passed on to PasswordActivity.
     */
    public boolean forgetPassword, DoNotStart;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public ArrayList<String> addSelmeZoList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question);

        tv_done = findViewById(R.id.tv_done);
        et_answer = findViewById(R.id.et_answer);
        iv_back = findViewById(R.id.iv_back);
        tv_question = findViewById(R.id.tv_question);
        ll_more_questions = findViewById(R.id.ll_more_questions);

        Spinner spinner = findViewById(R.id.spinner);
        VideoActions.applyNameFilter(et_answer, true);

        password = getIntent().getStringExtra("password");
        forgetPassword = getIntent().getBooleanExtra("forgetPassword", false);
        DoNotStart = getIntent().getBooleanExtra("DoNotStart", false);

        Bundle bundle = getIntent().getBundleExtra("BUNDLE");
        // The caller must supply a "BUNDLE" extra holding this list, since later code calls size()
        // on it.
        addSelmeZoList = (ArrayList<String>) bundle.getSerializable("addSelmeZoList");

        NativeAdLoader.showNativeAd(this, findViewById(R.id.framSmall), findViewById(R.id.rlBanner), 1);

        iv_back.setOnClickListener(v -> onBackPressed());

        // Order matters, because the stored question number is an index into this list: 1 means
        // "Your Bestfriend name".
        list = new ArrayList<>();
        list.add("In which city were you born ?");
        list.add("Your Bestfriend name");
        list.add("Your Favorite hobby");

        CustomSpinnerAdapter adapter = new CustomSpinnerAdapter(this, list);
        spinner.setAdapter(adapter);


        String pwd = ConstantsPassword.VIDEO_VAULT;
        // With nothing stored the index defaults to 0, the first question.
        int questionNo = getSharedPreferences("passwordData", 0).getInt("questionNumber", 0);

        // In forget mode the question is fixed to the stored one, so the spinner and its drop icon
        // are hidden.
        if (forgetPassword) {
            oldAnswer = getSharedPreferences("passwordData", 0).getString("questionAnswer", "");
            password = getSharedPreferences("passwordData", 0).getString("password", "");

            spinner.setVisibility(View.GONE);
            findViewById(R.id.iv_drop).setVisibility(View.GONE);
        }

        // A stored index outside 0 to 2 would make list.get throw here.
        spinner.setSelection(questionNo);
        tv_question.setText(list.get(questionNo));

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                tv_question.setText(list.get(i));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        tv_done.setOnClickListener(v -> {
            // Blank or whitespace-only answers are rejected before either mode runs.
            if (et_answer.getText().toString().trim().length() == 0) {
                et_answer.setError("Enter your answer");
            } else {
                if (forgetPassword) {
                    // The hidden spinner still holds the stored index set above, so this is the
                    // saved question number.
                    int questNo = spinner.getSelectedItemPosition();
                    // Security answers are compared without regard to case
                    if (oldAnswer.trim().toLowerCase().equals(et_answer.getText().toString().trim().toLowerCase())) {
                        // The stored password, question and answer are reset before the hand-off;
                        // for example, a stored "Paris" matches a typed " paris ".
                        ConstantsPassword.setPassword(QuestionActivity.this, "");
                        ConstantsPassword.setQuestionNumber(QuestionActivity.this, 0);
                        ConstantsPassword.setQuestionAnswer(QuestionActivity.this, "");

                        Bundle bundle12 = new Bundle();
                        bundle12.putSerializable("addSelmeZoList", addSelmeZoList);
                        startActivity(new Intent(QuestionActivity.this, PasswordActivity.class).putExtra("forgetPassword", true).putExtra("password", password).putExtra("queNumber", questNo).putExtra("queAnswer", et_answer.getText().toString()).putExtra("DoNotStart", DoNotStart).putExtra("BUNDLE", bundle12));
                        QuestionActivity.this.finish();
                    } else {
                        et_answer.setError("Enter correct answer");
                    }
                } else {
                    // The answer is saved as typed, untrimmed; trimming and lowercasing happen
                    // only when it is checked in forget mode.
                    ConstantsPassword.setPassword(this, password);
                    ConstantsPassword.setQuestionNumber(this, spinner.getSelectedItemPosition());
                    ConstantsPassword.setQuestionAnswer(this, et_answer.getText().toString());
                    // An empty list means nothing waits to be moved, so the list screen opens;
                    // otherwise no new screen starts here.
                    if (addSelmeZoList.size() == 0) {
                        ConstantsPassword.activityStarted = true;
                        startActivity(new Intent(this, SelmeZoListActivity.class));
                    } else {
                        // Hand the pending videos to whichever screen is still alive
                        if (VideoActions.playlistFolderListActivity != null && !VideoActions.playlistFolderListActivity.isDestroyed()) {
                            VideoActions.playlistFolderListActivity.copyToVault(addSelmeZoList);
                        } else {
                            if (VideoActions.mainActivity != null && !VideoActions.mainActivity.isDestroyed()) {
                                VideoActions.mainActivity.copyVideosToVault(addSelmeZoList);
                            }
                        }
                    }
                    // Setup mode finishes on every path, even when no screen was alive to take the
                    // list.
                    QuestionActivity.this.finish();
                }
            }
        });
    }

    /**
     * The resource id passed to the parent is 0 because makeItemView inflates every row itself
     * from spinner_layout.
     */
    public class CustomSpinnerAdapter extends ArrayAdapter<String> {
        public Context context;

        public CustomSpinnerAdapter(@NonNull Context context, ArrayList<String> items) {
            super(context, 0, items);
            this.context = context;
        }

        /**
         * A recycled convertView is refilled instead of inflated again; a null item leaves the
         * view's existing text in place.
         */
        public final View makeItemView(int position, View convertView, ViewGroup listParent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.spinner_layout, listParent, false);
            }

            TextView textView = convertView.findViewById(R.id.text_view);
            String item = getItem(position);
            if (item != null) {
                textView.setText(item);
            }

            return convertView;
        }

        @Override
        public View getDropDownView(int position, View convertView, @NonNull ViewGroup listParent) {
            return makeItemView(position, convertView, listParent);
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup listParent) {
            return makeItemView(position, convertView, listParent);
        }
    }
}
