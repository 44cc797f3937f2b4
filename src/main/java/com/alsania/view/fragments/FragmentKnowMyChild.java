/*
 * Shows the current student's answers from a spreadsheet tab chosen by class category, fetched as
 * soon as the view is built. The header row marks question columns with a leading "*", and the
 * fragment numbers those questions. It then finds the data row whose fourth cell equals the stored
 * admission number and appends that row's answers to the matching questions for
 * KnowYourChildAdapter to list. It also retitles the shared home toolbar and gives it a back arrow
 * that pops this fragment off the back stack.
 */
package com.alsania.view.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alsania.R;
import com.alsania.adapters.KnowYourChildAdapter;
import com.alsania.apputil.AppUtils;
import com.alsania.apputil.Utils;
import com.alsania.databinding.FragmentKnowMyChildBinding;
import com.alsania.models.FlagBeen;
import com.alsania.models.KnowYourChild;
import com.alsania.repository.retrofit.APIPlaceHolder;
import com.alsania.repository.retrofit.RetrofitApp;
import com.alsania.view.activities.ActivityHome;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentKnowMyChild extends Fragment {

    private Context mContext;
    private Dialog mDialog;
    private FragmentManager mManager;
    private FragmentKnowMyChildBinding binding;
    public static final String TAG = FragmentKnowMyChild.class.getSimpleName();
    private APIPlaceHolder mApiPlaceHolder;
    /**
     * Kept so the loading dialog's back key can cancel the sheet request.
     */
    private Call<JsonElement> mCallCircular;
    private List<KnowYourChild> knowYourChildList;
    private KnowYourChildAdapter mKnowYourChildAdapter;
    private KnowYourChild knowYourChild;
    private final String mStudentAdmissionNumber="";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentKnowMyChildBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        // ActivityHome's static header and toolbar are retitled and given a back arrow each time
        // this view is created.
        ActivityHome.mHeader.setText("Know Your Child");
        ActivityHome.mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_24d);
        ActivityHome.mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The request is sent on every onCreateView, so coming back to this fragment from the back
        // stack fetches the sheet again.
        mApiPlaceHolder = RetrofitApp.getSheetDataRetrofitInstance().create(APIPlaceHolder.class);
        getGoogleSheet();
        return view;
    }

    private void getGoogleSheet(){
        showLoadingDialog(mContext);
        knowYourChildList = new ArrayList<>();
        // The stored class name is mapped to a category; "Primary", "Secondary" and
        // "HigherSecondary" each select their own tab over columns A to ZZ, rows 1 to 1000, and
        // any other category gives an empty path.
        String className = AppUtils.G_CLASS_NAME;
        className = (Utils.getStudentClassCategory(className));
        Log.d(TAG, "getGoogleSheet: "+className);
        if(className.equals("Primary"))
            className = "v4/spreadsheets/YOUR_SPREADSHEET_ID/values/primary!A1:ZZ1000?key=YOUR_API_KEY";
        else if(className.equals("Secondary"))
            className = "v4/spreadsheets/YOUR_SPREADSHEET_ID/values/secondary!A1:ZZ1000?key=YOUR_API_KEY";
        else if(className.equals("HigherSecondary"))
            className = "v4/spreadsheets/YOUR_SPREADSHEET_ID/values/highSecondary!A1:ZZ1000?key=YOUR_API_KEY";
        else
            className = "";
        Call<JsonElement> callSheet = mCallCircular = mApiPlaceHolder.getMySheet(className);
        // uniqueElements gets one display line per starred header column; columnFlags gets one
        // entry per header column giving that column's index into uniqueElements.
        List<String> uniqueElements = new ArrayList<>();
        List<FlagBeen> columnFlags = new ArrayList<>();
        List<String> value = new ArrayList<>();
        callSheet.enqueue(new Callback<JsonElement>() {

            @Override
            public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                Log.d(TAG, "onResponse: "+response.body());
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body().toString());
                        JSONArray array= jsonObject.getJSONArray("values");
                       JSONArray validateArray = null ;
                       // Set once a row with the admission number supplies a starred cell; the
                       // outer loop stops after that row, so later rows are not read.
                       Boolean containAdmissionNumber = false;
                       // running number of the starred header columns
                       int questionNumber = 0;
                        for (int i = 0; i<array.length(); i++) {
                            validateArray = array.getJSONArray(i);
                            if(i==0) {
                                // E.g. header ["Name","*Age","Class","Adm","*Hobby"] gives
                                // uniqueElements ["1. Age","2. Hobby"] and columnFlags false, 0,
                                // false, false, 1.
                                for (int j = 0; j < validateArray.length(); j++) {
                                    // An empty header cell is treated as an unstarred column.
                                    if (validateArray.getString(j).startsWith("*")) {
                                        uniqueElements.add((++questionNumber)+". "+validateArray.getString(j).substring(1));
                                        // columnFlags is indexed by column; data row cells beyond the
                                        // header are skipped.
                                        columnFlags.add(new FlagBeen((uniqueElements.size()-1), true));
                                    }else{
                                        columnFlags.add(new FlagBeen(-1, false));
                                    }
                                }
                            }
                            else{
                                for (int j = 0; j < validateArray.length(); j++) {
                                    // Index 3 is compared with the admission number, so rows with
                                    // four or fewer cells never match; with the header above, a
                                    // matching row ["n","9","c",adm,"chess"] turns "1. Age" into
                                    // "1. Age : " followed by 9 in a fixed-colour font tag, and
                                    // "2. Hobby" likewise with chess.
                                    if (validateArray.length()>3 && validateArray.getString(3).equals(AppUtils.G_ADMISSION_NO)) {
                                        if(j < columnFlags.size() && columnFlags.get(j).isFlag() ) {
                                        value.add(validateArray.getString(j));
                                        containAdmissionNumber = true;
                                        String hold = uniqueElements.get(columnFlags.get(j).getPosition());
                                        String put = "<font color='#FB7002'>" + validateArray.getString(j) + "</font>";
                                        uniqueElements.set(columnFlags.get(j).getPosition(), hold + " : " + put);
                                    }}
                                }
                            }
                        if(containAdmissionNumber){
                            break;
                        }
                        }
                        // validateArray is the last row read: the matched row after the break,
                        // otherwise the final sheet row, so the list is shown only when that row
                        // carries the admission number and the no-data text otherwise.
                        if(validateArray.length()>3 && validateArray.getString(3).equals(AppUtils.G_ADMISSION_NO)){
                            KnowYourChildAdapter adapter = new KnowYourChildAdapter(
                                    mContext,
                                    uniqueElements
                            );
                            binding.textViewNoData.setVisibility(View.GONE);
                            binding.listview.setAdapter(adapter);
                        }else {
                            binding.textViewNoData.setVisibility(View.VISIBLE);
                        }
                        cancelLoadingDialog();

                    } catch (JSONException e) {
                        e.printStackTrace();
                        cancelLoadingDialog();
                    }

                } else {
                    cancelLoadingDialog();
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {
                cancelLoadingDialog();
                Log.d(TAG, "onResponse: "+t);
            }
        });
    }

    /**
     * The back key cancels mCallCircular, which sends Retrofit to onFailure, where
     * cancelLoadingDialog finds the dialog already dismissed.
     */
    private void showLoadingDialog(Context context) {
        mDialog = AppUtils.progressDialog(context);
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
            mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                        mCallCircular.cancel();
                        mDialog.dismiss();
                        return true;
                    } else {
                        return false;
                    }
                }
            });
        }
    }

    private void cancelLoadingDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * Pops the top entry of the host activity's back stack; this is what the toolbar arrow set in
     * onCreateView runs.
     */
    public void onBackPressed() {
        getActivity().getSupportFragmentManager().popBackStack();
    }
}
