/*
 * Shows one student's transport allotment and, when none exists, walks a parent through requesting
 * one. On start or on the sync menu item the transport details are fetched. A status of "01" fills
 * the detail card; any other status shows the empty-state text and fetches the school's bus
 * routes. Picking a route in the full-screen route dialog fetches that route's boarding places and
 * vehicle into a bottom dialog, where a one- or two-way trip and a place are chosen; Done submits
 * the allotment, which on success closes both dialogs and reloads the details. Requests are queued
 * asynchronously through Retrofit: the three loads share the mCallRemarks handle, and every
 * request dismisses the shared mDialog progress dialog when it ends.
 */
package com.alsania.view.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alsania.R;
import com.alsania.adapters.BoardingAdapter;
import com.alsania.adapters.BusRouteAdapter;
import com.alsania.apputil.AppUtils;
import com.alsania.models.BoardingPlace;
import com.alsania.models.StudentTransportDetails;
import com.alsania.models.TrsRoute;
import com.alsania.repository.retrofit.APIPlaceHolder;
import com.alsania.repository.retrofit.RetrofitApp;
import com.alsania.view.activities.ActivityCommonWebView;
import com.alsania.view.activities.ActivityHome;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.google.gson.JsonElement;

import de.hdodenhof.circleimageview.CircleImageView;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentStudentTransportDetails extends Fragment
{
	CircleImageView mStudentPhoto;
	LinearLayout layoutActionTaken;
	/**
	 * Progress dialog from the latest showLoadingDialog call; each call replaces it, so
	 * cancelLoadingDialog only dismisses the most recent one.
	 */
	public Dialog mDialog;
	// Logs tag
	public static final String MODULE = "FragmentTransDetails";
	/**
	 * Static, so it is shared by every instance and holds the label of whichever lifecycle step
	 * last ran; it only prefixes log messages.
	 */
	public static String TAG = "";
	public static String FRAGMENT_TITLE = "Passenger Details";
	private ArrayList<StudentTransportDetails> mStudentDetailsList;
	private Context mContext;
	private Activity mActivity;
	private APIPlaceHolder mAPIPlaceHolder;
	/**
	 * Handle of the latest load request (details, routes or boarding places); the progress
	 * dialog's back-key handler cancels whatever call is stored here when back is pressed. The
	 * allotment request uses its own local call and is never stored here.
	 */
	private Call<JsonElement> mCallRemarks;
	/**
	 * Set to the child manager in onCreate and replaced in onStart by the manager this fragment is
	 * attached to; the toolbar and route-dialog close listeners read the field when clicked, so
	 * they pop whichever manager it holds at that moment.
	 */
	private FragmentManager mManager;
	private TextView mAdmissionNo,mName,mClass,mDateFrom,mDateTo,mBoardingPlace,mTravelType,mVehicleNo,mTvNoRemarks;
	private ImageView imageViewMap;
	/**
	 * Boarding-place dialog, kept as a field so insertTransportInfo can dismiss it after a
	 * successful allotment.
	 */
	public Dialog alertDialog;
	private BusRouteAdapter adapter;
	private BoardingAdapter adapters;
	private TextView errorText,errorRouteText;
	private EditText searchViewRoute;
	private List<TrsRoute> mRootList;
	private List<BoardingPlace> mBoardingList;
	/**
	 * Route picker, kept as a field so a later picker can dismiss the earlier one and the
	 * allotment success path can close it.
	 */
	public Dialog dialogBoarding;
	/**
	 * Id of the picked boarding place as text; the empty string means nothing is picked, which
	 * Done rejects and Cancel restores.
	 */
	private String boardingId = "";

	/**
	 * Captures the host activity once, both as the Context used for Retrofit, Glide and dialogs
	 * and as the Activity used to start the map screen.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TAG = "onCreate";
		Log.d(MODULE, "onCreate");
		try
		{
			mContext = getActivity();
			mActivity=getActivity();
			mManager=getChildFragmentManager();
		} catch (Exception e) 
		{
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
		}
	}

	/**
	 * Inflates the layout, builds the Retrofit service and binds the detail-card views; any
	 * exception is only logged and the inflated view is still returned. Loading is left to onStart
	 * so it reruns each time the fragment becomes visible.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState){
		TAG = "onCreateView:";
		Log.d(MODULE, TAG);
		View view = inflater.inflate(R.layout.fragment_student_transport_details,container,false);
		try 
		{
			setHasOptionsMenu(true);
			if(view != null)
			{

				// The service must exist before onStart, since every load and the allotment call
				// go through it.
				mAPIPlaceHolder = RetrofitApp.getInstance(mContext).create(APIPlaceHolder.class);
				// Initialise view
				mTvNoRemarks = view.findViewById(R.id.txtNoMessage);
				layoutActionTaken = view.findViewById(R.id.lyt);
				mAdmissionNo=(TextView)view.findViewById(R.id.tv_AdmissionNo);
				mName=(TextView)view.findViewById(R.id.tv_Name);
				mClass=(TextView)view.findViewById(R.id.tv_Class);
				mDateFrom=(TextView)view.findViewById(R.id.tv_DateFrom);
				mDateTo=(TextView)view.findViewById(R.id.tv_DateTo);
				mBoardingPlace=(TextView)view.findViewById(R.id.tv_Place);
				mTravelType=(TextView)view.findViewById(R.id.tv_wayType);
				mVehicleNo=(TextView)view.findViewById(R.id.tv_VehicleNo);
				mStudentPhoto=(CircleImageView)view.findViewById(R.id.stu_image);
				imageViewMap=(ImageView)view.findViewById(R.id.img_mapView);
				// Writes to the host's static header and toolbar, so ActivityHome must already
				// have created them.
				ActivityHome.mHeader.setText(getResources().getString(R.string.lbl_trasDetails));
				ActivityHome.mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_24d);
				ActivityHome.mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mManager.popBackStack();
					}
				});

			}
		}
		catch(Exception e)
		{
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}

		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Back presses go to the navigation controller while this view is alive; the callback is
		// tied to the view lifecycle, so it is removed when the view is destroyed.
		requireActivity().getOnBackPressedDispatcher()
				.addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
					@Override
					public void handleOnBackPressed() {
						boolean popped = NavHostFragment.findNavController(
								FragmentStudentTransportDetails.this).popBackStack();
						if (!popped) {
							// Nothing left to pop: close the activity
							requireActivity().finish();
						}
					}
				});
	}
	/**
	 * Runs each time the fragment starts, so returning to the screen refetches the details; with
	 * no connection only a snackbar is shown and the views keep their previous content.
	 */
	@Override
	public void onStart() 
	{
		super.onStart();
		TAG = "onStart:";
		Log.d(MODULE, TAG);
		// Replaces the child manager set in onCreate, so back-navigation from the toolbar and the
		// route dialog pops the manager this fragment belongs to.
		mManager = getFragmentManager();
		// Check internet connection
		if(AppUtils.isOnline(mContext))
		{
			loadStudentDetails();
		}
		else
		{
			AppUtils.showSnackBar(getView(), getResources().getString(R.string.no_internet_connection));
			
		}
	}

	/**
	 * Adds the sync item, whose selection reruns the same online check and load as onStart.
	 */
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
		super.onCreateOptionsMenu(menu, menuInflater);
		menuInflater.inflate(R.menu.menu_sync,menu);
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id=item.getItemId();
		if(id==R.id.sync_info)
		{
			if(AppUtils.isOnline(mContext))
			{
				loadStudentDetails();
			}
			else {
				AppUtils.showSnackBar(getView(), getResources().getString(R.string.no_internet_connection));
			}
		}
		// Reports every item as handled, including ones other than sync.
		return true;
	}

	/**
	 * Load the student's transport details
	 */
	private void loadStudentDetails(){

		// Stored in the shared field so a progress dialog's back handler can cancel it; the list
		// is rebuilt empty on each load so repeated syncs do not append to old entries.
		mCallRemarks = mAPIPlaceHolder.getTransportDetails(AppUtils.G_SCHOOLCODE,AppUtils.G_ADMISSION_NO);
		mStudentDetailsList = new ArrayList<StudentTransportDetails>();

		mCallRemarks.enqueue(new Callback<JsonElement>() {
			@Override
			public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
				// The callback can arrive after the fragment is detached; returning here keeps
				// getResources and the views from being used then.
				if (!isAdded()) return;
				// A non-2xx HTTP status gives an alert and leaves the current card as it was.
				if(!response.isSuccessful())
				{
					// Cancel dialog is done
					cancelLoadingDialog();
					AppUtils.showAlert(mContext, getResources().getString(R.string.app_name),"couldn't get Details, please try again.");
					return;
				}
				try
				{
					// The Gson JsonElement is turned into text and reparsed with org.json, so
					// malformed content ends in the JSONException catch.
					JSONObject mObject=new JSONObject(Objects.requireNonNull(response.body()).toString());
					// Only the status "01" counts as having transport; any other value, including
					// a missing key (optString gives ""), goes to the route-request path below.
					if(mObject.optString("Status Code").equals("01"))
					{
						JSONArray mJsArray=mObject.optJSONArray("TransportDetails");
						if(mJsArray!=null)
						{
							// Each entry rewrites the same single card and map icon, so with
							// several entries the last one decides what is shown; for example,
							// entries A then B leave B's name, class and photo visible.
							for(int i=0;i<mJsArray.length();i++)
							{
								JSONObject mJsAnnouncement   = mJsArray.optJSONObject(i);
								String admisNo=mJsAnnouncement.optString("Admission No");
								String strName=mJsAnnouncement.optString("Name");
								String strClass=mJsAnnouncement.optString("Class");
								String strDateFrom=mJsAnnouncement.optString("Date From");
								String strDateTo=mJsAnnouncement.optString("Date To");
								String strplace=mJsAnnouncement.optString("BOARDINGPLACE");
								String strTyp=mJsAnnouncement.optString("TRAVELTYPE");
								String strVehiNo=mJsAnnouncement.optString("VEHICLENO");
								String strPath=mJsAnnouncement.optString("PHOTO_PATH");
								String GPSLink=mJsAnnouncement.optString("GPS Link");

								mStudentDetailsList.add(new StudentTransportDetails(admisNo,strName,strClass,strDateFrom,strDateTo,strplace,strTyp,strVehiNo,strPath,GPSLink));

								// The map icon follows this entry's GPS link even when the entry
								// is skipped below; its click opens the link in the in-app web
								// view.
								if(!GPSLink.isEmpty())
								{
									imageViewMap.setVisibility(View.VISIBLE);
									imageViewMap.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View view) {
											Intent intent = new Intent(mActivity, ActivityCommonWebView.class);
											intent.putExtra("GPSLINK", GPSLink);
											startActivity(intent);
										}
									});
								}
								else{
									imageViewMap.setVisibility(View.GONE);
								}
								// An entry missing a name or class counts as no transport: both
								// the card and the empty text are hidden and the loop moves on,
								// without falling back to the route picker.
								if (strName.equals("")||strClass.equals(""))
								{
									//no transport details found.
									cancelLoadingDialog();
									layoutActionTaken.setVisibility(View.GONE);
									mTvNoRemarks.setVisibility(View.GONE);
									continue;
								}

								layoutActionTaken.setVisibility(View.VISIBLE);
								mTvNoRemarks.setVisibility(View.GONE);
								mAdmissionNo.setText(admisNo);
								mName.setText(strName);
								mClass.setText(strClass);
								mDateFrom.setText(strDateFrom);
								mDateTo.setText(strDateTo);
								mBoardingPlace.setText(strplace);
								mTravelType.setText(strTyp);
								mVehicleNo.setText(strVehiNo);

								// Loads the photo URL, showing the profile icon while loading and
								// when loading fails.
								Glide.with(mContext)
										.load(strPath)
										.priority(Priority.HIGH)
										.placeholder(R.drawable.ic_profile) // Placeholder image
										.error(R.drawable.ic_profile)       // Error image
										.into(mStudentPhoto);
								cancelLoadingDialog();

							}
						}

					}
					else
					{
						// Cancel dialog is done
						cancelLoadingDialog();
						layoutActionTaken.setVisibility(View.GONE);
						mTvNoRemarks.setVisibility(View.VISIBLE);
						// With no transport yet, the parent picks a route and boarding place to request one.
						loadBusRoute();
					}

				} catch (JSONException e) {
					// On malformed JSON both the card and the empty text are hidden, so no earlier
					// details stay visible.
					e.printStackTrace();
					// Cancel dialog is done
					cancelLoadingDialog();
					layoutActionTaken.setVisibility(View.GONE);
					mTvNoRemarks.setVisibility(View.GONE);
				}

			}

			@Override
			public void onFailure(Call<JsonElement> call, Throwable e) {
				if (!isAdded()) return;
				// Timeouts and other failures hide the card the same way; only the alert text
				// differs.
				if(e instanceof SocketTimeoutException)
				{
					// Cancel dialog is done
					cancelLoadingDialog();
					layoutActionTaken.setVisibility(View.GONE);
					mTvNoRemarks.setVisibility(View.GONE);
					AppUtils.showAlert(mActivity, getResources().getString(R.string.app_name),"Connection time out please try again.");
					return;
				}
				// Cancel dialog is done
				cancelLoadingDialog();
				layoutActionTaken.setVisibility(View.GONE);
				mTvNoRemarks.setVisibility(View.GONE);
				AppUtils.showAlert(mActivity, getResources().getString(R.string.app_name),"Failed to load Details");

			}
		});

	}

	/**
	 * Fetches the school's bus routes and opens the route picker; it is only reached when the
	 * details status is not "01".
	 */
	private void loadBusRoute(){

		// Make progress dialog visible
		showLoadingDialog(mContext);
		// Replaces the details call in the shared field, so a back press on this progress dialog
		// cancels the route request.
		mCallRemarks = mAPIPlaceHolder.getTrsRoot(AppUtils.G_SCHOOLCODE);
		mRootList = new ArrayList<TrsRoute>();

		mCallRemarks.enqueue(new Callback<JsonElement>() {
			@Override
			public void onResponse(Call<JsonElement> call, Response<JsonElement> response){
				if (!isAdded()) return;
				if(!response.isSuccessful())
				{
					// Cancel dialog is done
					cancelLoadingDialog();
					AppUtils.showAlert(mContext, getResources().getString(R.string.app_name),"couldn't get Details, please try again.");
					return;
				}
				try
				{
					JSONObject mObject=new JSONObject(Objects.requireNonNull(response.body()).toString());
					if(mObject.optString("Status Code").equals("01"))
					{
						// Unlike the details parse, getJSONArray and getInt throw on a missing
						// array or a non-numeric ROUTENAMEID; that lands in the catch below and
						// opens no picker.
						JSONArray jsonArrayRoute = mObject.getJSONArray("RoutePlace");
						for (int i = 0; i < jsonArrayRoute.length(); i++) {
							JSONObject routeObject = jsonArrayRoute.getJSONObject(i);

							int strTrsRouteId = routeObject.getInt("ROUTENAMEID");
							String strTrsRouetName = routeObject.getString("ROUTENAME").trim();

							mRootList.add(new TrsRoute(strTrsRouteId, strTrsRouetName));
						}
						// Cancel dialog if done
						cancelLoadingDialog();
						// The picker opens only after a full, successful parse; an empty route
						// array still opens it, just with an empty list.
						showButRouteDialog(mRootList);

					}
					else
					{
						// Cancel dialog if done
						mTvNoRemarks.setVisibility(View.VISIBLE);
						cancelLoadingDialog();
					}

				} catch (JSONException e) {
					e.printStackTrace();
					// Cancel dialog is done
					cancelLoadingDialog();
				}

			}

			@Override
			public void onFailure(Call<JsonElement> call, Throwable e) {
				if(e instanceof SocketTimeoutException)
				{
					// Cancel dialog is done
					cancelLoadingDialog();
					return;
				}
				// Cancel dialog is done
				cancelLoadingDialog();
			}
		});

	}

	/**
	 * Fetches the boarding places and the vehicle for the route tapped in the route dialog, then
	 * opens the boarding dialog; routeName is only carried through for display.
	 */
	private void loadBoardingPlace(int routeId,String routeName){
		// Make progress dialog visible
		showLoadingDialog(mContext);
		// The route id is sent as text; this call also takes over the shared mCallRemarks.
		mCallRemarks = mAPIPlaceHolder.getBoardingPlace(AppUtils.G_SCHOOLCODE,String.valueOf(routeId));
		mBoardingList = new ArrayList<BoardingPlace>();
		mCallRemarks.enqueue(new Callback<JsonElement>() {
			@Override
			public void onResponse(Call<JsonElement> call, Response<JsonElement> response)
			{
				if (!isAdded()) return;
				if(!response.isSuccessful())
				{
					// Cancel dialog is done
					cancelLoadingDialog();
					AppUtils.showAlert(mContext, getResources().getString(R.string.app_name),"couldn't get Details, please try again.");
					return;
				}
				try
				{
					JSONObject mObject=new JSONObject(Objects.requireNonNull(response.body()).toString());
					if(mObject.optString("Status Code").equals("01"))
					{
						// errorRouteText belongs to the route dialog, so this relies on that
						// dialog having been built first; that holds because only its adapter
						// callback calls here.
						errorRouteText.setVisibility(View.GONE);
						JSONArray jsonArrayBoarding = mObject.getJSONArray("BoaringPlace");
						for (int i = 0; i < jsonArrayBoarding.length(); i++) {
							JSONObject boardintObj = jsonArrayBoarding.getJSONObject(i);

							int strBoardingId = boardintObj.getInt("BOARDINGID");
							String strBoardingPlace = boardintObj.getString("BOARDINGPLACE").trim();

							mBoardingList.add(new BoardingPlace(strBoardingId, strBoardingPlace));
						}
						// Only the first vehicle entry is used; an empty dtVechicle array makes
						// getJSONObject(0) throw JSONException, so no dialog opens.
						JSONArray jsonArrayVech = mObject.getJSONArray("dtVechicle");
						JSONObject boardingVechObj = jsonArrayVech.getJSONObject(0);

						String strVecId = boardingVechObj.getString("VEHICLEID");
						String strVecName = boardingVechObj.getString("VEHICLENAME").trim();

						// Cancel dialog is done
						cancelLoadingDialog();
						// The vehicle id travels to the boarding dialog as text and is parsed to
						// int only when the allotment is submitted.
						showBoardingPlaceDialog(mBoardingList,strVecId,strVecName,routeName);

					}
					else
					{
						errorRouteText.setVisibility(View.GONE);
						Toast.makeText(mContext, "Boarding place or vehicle information not available.", Toast.LENGTH_SHORT).show();
						// Cancel dialog is done
						cancelLoadingDialog();
					}

				} catch (JSONException e) {
					e.printStackTrace();
					// Cancel dialog is done
					cancelLoadingDialog();
				}

			}

			@Override
			public void onFailure(Call<JsonElement> call, Throwable e) {
				if(e instanceof SocketTimeoutException)
				{
					// Cancel dialog is done
					cancelLoadingDialog();
					return;
				}
				// Cancel dialog is done
				cancelLoadingDialog();
			}
		});
	}

	/**
	 * Submits the chosen boarding place, trip direction ("1" one-way, "2" two-way) and vehicle for
	 * the logged-in user. vehiId must parse as an int; it is parsed before the call is queued, so
	 * a bad value throws here rather than in the callback.
	 */
	private void insertTransportInfo(int boardingId,String wayId,String vehiId)
	{
		showLoadingDialog(mContext);
		Call<JsonElement> call = mAPIPlaceHolder.insertTransportInfo(AppUtils.G_SCHOOLCODE, AppUtils.G_USERID,
				boardingId, Integer.parseInt(vehiId), wayId);

		call.enqueue(new Callback<JsonElement>() {
			@Override
			public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
				// Cancel loading dialog
				cancelLoadingDialog();

				// The progress dialog is closed first, so every branch below, success or not, ends
				// with it dismissed.
				if (response.isSuccessful())
				{
					try
					{
						// Parse the successful response body
						JSONObject jsonResponse = new JSONObject(response.body().toString());

						// Extract top-level fields
						String statusCode = jsonResponse.optString("Status Code");
						String message = "";
						// Success needs two "01" codes: the top-level Status Code and the Status
						// of the first STATUS element. A missing or empty STATUS array shows
						// nothing at all.
						if(statusCode.equals("01"))
						{
							// Extract the nested STATUS array
							JSONArray statusArray = jsonResponse.optJSONArray("STATUS");

							 if(statusArray != null && statusArray.length()> 0)
							 {
								 JSONObject statusObj = statusArray.getJSONObject(0);
								 String status = statusObj.optString("Status");
								 message = statusObj.optString("Message");
								 if ("01".equals(status)) {
									 AppUtils.showSnackBar(getView(), "Boarding place allotted Successfully");
									 // Both dialogs are closed before the reload, which repaints
									 // the card if the server now reports transport.
									 alertDialog.dismiss();
									 dialogBoarding.dismiss();
									 loadStudentDetails();
								 } else {
									 errorText.setVisibility(View.GONE);
									 Toast.makeText(mContext, "Boarding Fee is not allotted", Toast.LENGTH_SHORT).show();
								 }
							 }

                        } else {
							AppUtils.showSnackBar(getView(), null);
						}
					} catch (JSONException e) {
						e.printStackTrace();
						AppUtils.showAlert(mContext, "Error", "Response parsing failed.");
					}

				} else {
					AppUtils.showAlert(mContext, "Error", "Couldn't complete request. Please try again.");
				}
			}

			@Override
			public void onFailure(Call<JsonElement> call, Throwable t) {
				cancelLoadingDialog();
				AppUtils.showAlert(mContext, "Error", "Network request failed.");
			}
		});

	}

	/* Bus route selection dialog */
	private void showButRouteDialog(List<TrsRoute> rootList){
		// A picker still open from an earlier load (each start reloads) is closed first, so only
		// one route dialog is shown and dismissed after a successful allotment.
		if (dialogBoarding != null) dialogBoarding.dismiss();
		// Full-screen and cancelable by back or an outside touch; its views are looked up only
		// after setContentView.
		dialogBoarding  = new Dialog(mContext);
		dialogBoarding.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogBoarding.setContentView(R.layout.busroute_dialog);
		dialogBoarding.setCancelable(true);
		dialogBoarding.setCanceledOnTouchOutside(true);

		Window window = dialogBoarding.getWindow();
		if (window != null) {
			window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
		}
		searchViewRoute = dialogBoarding.findViewById(R.id.searchView);
		errorRouteText = dialogBoarding.findViewById(R.id.textError);
		RecyclerView recyclerView = dialogBoarding.findViewById(R.id.recyclerView);
		ImageView imgClose = dialogBoarding.findViewById(R.id.imgClose);

		recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
		// Each route tap starts a boarding-place request for that route's id and name.
		adapter = new BusRouteAdapter(rootList,mContext, busroute -> {
			// Load the boarding places of the selected route
			loadBoardingPlace(busroute.getStrTrsRouteId(),busroute.getStrTrsRouetName());
		});
		recyclerView.setAdapter(adapter);

		dialogBoarding.show();

		// Besides dismissing the dialog and clearing the adapter's selection, Close pops
		// mManager's back stack.
		imgClose.setOnClickListener(v -> {
			if (dialogBoarding.isShowing()) {
				mManager.popBackStack();
				adapter.resetSelection();
				dialogBoarding.dismiss();
			}
		});

		// Filters the route list on every keystroke with the full current text; the empty string
		// is passed when the field is cleared.
		searchViewRoute.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
				adapter.filter(charSequence.toString());
			}

			@Override
			public void afterTextChanged(Editable editable) {

			}
		});

	}

	/**
	 * Builds the bottom boarding-place dialog for one route. It cannot be dismissed by back or an
	 * outside touch, so it closes only through Cancel or a successful Done.
	 */
	private void showBoardingPlaceDialog(List<BoardingPlace> boardingPlaceList,String vechId,String vechName,String routeName){
		alertDialog = new Dialog(mContext);
		alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		alertDialog.setContentView(R.layout.boardingplace_dialog);
		alertDialog.setCancelable(false);
		alertDialog.setCanceledOnTouchOutside(false);

		// The window is set up before show so the bottom gravity, full width and slide animation
		// apply on the first display.
		alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		alertDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		alertDialog.getWindow().setGravity(Gravity.BOTTOM);
		alertDialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogAnimation;

		RadioGroup radioGroup = alertDialog.findViewById(R.id.radioGroupDirection);
		RadioButton radioButtonOneWay = alertDialog.findViewById(R.id.radioOneWay);
		RadioButton radioButtonTwoWay = alertDialog.findViewById(R.id.radioTwoWay);

		// Two-way is selected by default
		radioGroup.check(R.id.radioTwoWay);
		EditText searchView = alertDialog.findViewById(R.id.searchView);
		final RecyclerView recyclerView = alertDialog.findViewById(R.id.recyclerView);
		final TextView txtBusRoute = alertDialog.findViewById(R.id.tv_busroute);
		final TextView slt_boardingPlace = alertDialog.findViewById(R.id.tv_boardingPlace);
		final TextView txtBusNumber = alertDialog.findViewById(R.id.txt_busnumber);

		// Route and vehicle names are shown for context; only vechId and the picked boarding id
		// are submitted.
		txtBusRoute.setText(routeName);
		txtBusNumber.setText(vechName);

		recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
		// A tap stores the place's id as text in boardingId and shows its name; Done parses it
		// back to int.
		adapters = new BoardingAdapter(boardingPlaceList,mContext, boardPlace -> {
			// Remember the selected boarding place
			slt_boardingPlace.setText(boardPlace.getBoardingPlace());
			boardingId = String.valueOf(boardPlace.getBoardingId());
		});
		recyclerView.setAdapter(adapters);

		alertDialog.show();
		// Looked up after show; it is cleared here, and each button path keeps it hidden.
		errorText = alertDialog.findViewById(R.id.textError);
		errorText.setText("");
		Button btnDone = alertDialog.findViewById(R.id.btn_done);
		Button btn_cancel=alertDialog.findViewById(R.id.btn_cancel);

		// Switching direction rebuilds the adapter over the same list with no selection mark;
		// boardingId and the shown place name are left as they were.
		radioButtonOneWay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				adapters.resetSelection();
				recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
				adapters = new BoardingAdapter(boardingPlaceList,mContext, boardPlace -> {
					slt_boardingPlace.setText(boardPlace.getBoardingPlace());
					boardingId = String.valueOf(boardPlace.getBoardingId());
				});
				recyclerView.setAdapter(adapters);
			}
		});

		// Same rebuild as for one-way; the list does not change with direction, only the way id
		// that Done sends.
		radioButtonTwoWay.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						adapters.resetSelection();
						recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
						adapters = new BoardingAdapter(boardingPlaceList,mContext, boardPlace -> {
							slt_boardingPlace.setText(boardPlace.getBoardingPlace());
							boardingId = String.valueOf(boardPlace.getBoardingId());
						});
						recyclerView.setAdapter(adapters);
					}
		});

		// Cancel clears the pick, resets the list and also empties the route dialog's search
		// field; the route dialog stays open behind.
		btn_cancel.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						boardingId = "";
						errorText.setVisibility(View.GONE);
						errorText.setText("");
						searchViewRoute.setText("");
						adapters = new BoardingAdapter(boardingPlaceList,mContext, boardPlace -> {
							slt_boardingPlace.setText(boardPlace.getBoardingPlace());
							boardingId = String.valueOf(boardPlace.getBoardingId());
						});
						recyclerView.setAdapter(adapters);
						adapters.resetSelection();
						alertDialog.dismiss();
					}
		});

		btnDone.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						String strWayId;
						// Direction comes from the radio state when Done is tapped: one-way sends
						// "1", otherwise (the two-way default) "2".
						if(radioButtonOneWay.isChecked())
						{
							strWayId="1";
						}
						else{
							strWayId="2";
						}
						// For example, picking a place with id 12 stores "12", which is parsed to
						// 12 here; with nothing picked only a toast is shown.
						if(boardingId != null && !boardingId.isEmpty())
						{
							errorText.setVisibility(View.GONE);
							errorText.setText("");
							insertTransportInfo(Integer.parseInt(boardingId),strWayId,vechId);
						}
						else{
							errorText.setVisibility(View.GONE);
							Toast.makeText(mContext, "Please select boarding place.", Toast.LENGTH_SHORT).show();
						}
					}
		});

		// Filters through the adapters field, so it follows whichever adapter the radio buttons or
		// Cancel last installed.
		searchView.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
				adapters.filter(charSequence.toString());
			}

			@Override
			public void afterTextChanged(Editable editable) {

			}
		});
	}

	/**
	 * Show loading dialog
	 * @param mContext - Context
	 */
	private void showLoadingDialog(Context mContext){

		// mDialog is replaced by whatever AppUtils.progressDialog returns; it is shown, and given
		// the back handler, only if it is not already showing.
		mDialog =AppUtils.progressDialog(mContext);
		if (!mDialog.isShowing())
		{
			mDialog.show();
			// Back on the progress dialog cancels the call held in mCallRemarks at that moment and
			// closes the dialog. For the route and boarding loads, the resulting onFailure only
			// dismisses again.
			mDialog.setOnKeyListener(new Dialog.OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
					// Handle the back button press
					if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) 
					{
						// Cancel the request
						mCallRemarks.cancel();
						// Dismiss the dialog
						mDialog.dismiss();
						return true; // Consume the event
					}
					return false;
				}
			});
		}

	}

	/**
	 * Dismiss loading dialog
	 */
	private void cancelLoadingDialog(){

		// The null check covers callbacks that end before any dialog was shown, such as the
		// details load, which never opens one.
		if (mDialog != null && mDialog.isShowing())
		{
			mDialog.dismiss();
		}

	}


}
