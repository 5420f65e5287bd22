/*
 * Downloads the training plan and replaces the in-memory plan held in Globals.
 * startPhaseSynchronisationTask posts an empty form to the URL in the url_phase_data string
 * resource and runs PhaseSynchronisationTask on the thread pool. The task shows a progress dialog
 * on the UI thread and fetches the response text in the background. Back on the UI thread, it
 * parses the nested JSON into Phase, Week, Day and Exercise objects, swaps them into
 * Globals.phases and writes them out. If the user cancels the dialog, the task is cancelled and
 * onCancelled reloads the stored exercise data instead. canConnectToNetwork is a separate static
 * check callers can use beforehand.
 */
package com.galvetec.morganfitness.data.singletons;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.util.Log;

import com.galvetec.morganfitness.R;
import com.galvetec.morganfitness.data.standard.phase.Phase;
import com.galvetec.morganfitness.data.standard.phase.week.Week;
import com.galvetec.morganfitness.data.standard.phase.week.day.Day;
import com.galvetec.morganfitness.data.standard.phase.week.day.exercise.Exercise;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConnectionManager {
    /**
     * Created on the first getInstance call and reused by every later call.
     */
    private static ConnectionManager instance = null;

    public final static int CODE_SUCCESSFUL = 100;
    public final static int CODE_UNSUCCESSFUL = 400;

    /**
     * Protected, so outside code gets the shared object through getInstance. Subclasses and
     * classes in the same package can still construct one.
     */
    protected ConnectionManager() {
    }

    public static ConnectionManager getInstance() {
        if (instance == null) {
            instance = new ConnectionManager();
        }
        return instance;
    }

    /**
     * Returns true only when there is an active network and it reports being connected. No active
     * network, for example with every interface off, gives false.
     */
    public static boolean canConnectToNetwork(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        if (networkInfo != null && networkInfo.isConnected()) {
            return true;
        } else {
            return false;
        }
    }

    public void startPhaseSynchronisationTask(Context context) {
        String url = context.getString(R.string.url_phase_data);
        HttpPost request = new HttpPost(url);

        // The list stays empty, so the POST carries an empty form body with no parameters.
        List<NameValuePair> list = new ArrayList<NameValuePair>();
        try {
            request.setEntity(new UrlEncodedFormEntity(list));

            PhaseSynchronisationTask task = new PhaseSynchronisationTask(context, request);
            // THREAD_POOL_EXECUTOR runs this task alongside other AsyncTasks instead of waiting in
            // the default serial queue.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    private class PhaseSynchronisationTask extends AsyncTask<Void, Void, String> {
        private Context context;

        private ProgressDialog progressDialog;

        private HttpPost httpPost;

        public PhaseSynchronisationTask(Context context, HttpPost httpPost) {
            this.httpPost = httpPost;
            this.context = context;

            // Built in the constructor on the calling thread with the given context. A
            // ProgressDialog needs an Activity context to be shown.
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("Synchronising..");
        }

        @Override
        protected String doInBackground(Void... params) {
            // Stays empty when the request throws, so the parse fails and the plan is kept.
            String responseText = "";

            HttpClient httpclient = new DefaultHttpClient();

            HttpResponse response = null;
            try {
                response = httpclient.execute(httpPost);
                // EntityUtils.toString reads the whole body into a string, using the entity's
                // declared charset or ISO-8859-1 when none is declared.
                responseText = EntityUtils.toString(response.getEntity());

            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            return responseText;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // onPreExecute runs on the UI thread before doInBackground starts, so the dialog is
            // visible for the whole request.
            progressDialog.show();
            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // Cancelling the dialog cancels the task and interrupts the background thread.
                    // AsyncTask then calls onCancelled instead of onPostExecute.
                    cancel(true);
                }
            });
        }

        @Override
        protected void onPostExecute(String response) {
            try {

                // Expected shape: an array of phases {id, name, difficulty, weeks}. Each week is
                // {id, name, days}, and each day is {id, name, exercises}. A missing key or wrong
                // type throws JSONException, which abandons the whole parse before Globals.phases
                // is touched, so the plan loaded at start stays.
                JSONArray phasesArray = new JSONArray(response);

                // Logged only after the text has parsed as a JSON array.
                Log.d("Response!", response);

                ArrayList<Phase> phases = new ArrayList<Phase>();

                for (int i = 0; i < phasesArray.length(); i++) {
                    JSONObject phaseJSON = phasesArray.getJSONObject(i);

                    int phaseId = phaseJSON.getInt("id");
                    String phaseName = phaseJSON.getString("name");
                    int phaseDifficulty = phaseJSON.getInt("difficulty");

                    JSONArray weeksArray = phaseJSON.getJSONArray("weeks");

                    ArrayList<Week> weeks = new ArrayList<Week>();

                    for (int x = 0; x < weeksArray.length(); x++) {
                        JSONObject weekJSON = weeksArray.getJSONObject(x);

                        int weekId = weekJSON.getInt("id");
                        String weekName = weekJSON.getString("name");

                        JSONArray daysArray = weekJSON.getJSONArray("days");
                        ArrayList<Day> days = new ArrayList<Day>();

                        for (int y = 0; y < daysArray.length(); y++) {
                            JSONObject dayJSON = daysArray.getJSONObject(y);

                            int dayId = dayJSON.getInt("id");
                            String dayName = dayJSON.getString("name");

                            JSONArray exercisesArray = dayJSON.getJSONArray("exercises");
                            ArrayList<Exercise> exercises = new ArrayList<Exercise>();

                            for (int z = 0; z < exercisesArray.length(); z++) {
                                JSONObject exerciseJSON = exercisesArray.getJSONObject(z);

                                int exerciseId = exerciseJSON.getInt("id");
                                int exerciseType = exerciseJSON.getInt("type");
                                String exerciseName = exerciseJSON.getString("name");
                                double exerciseAverageMinutesNeeded = exerciseJSON.getDouble("averageMinutesNeeded");
                                String exerciseRepsString = exerciseJSON.getString("repetitions");
                                // The sentinel 1337 stays in place when the field is exactly
                                // "MAX". Otherwise the string is parsed, so "12" gives 12.
                                int repetitions = 1337;

                                if (!exerciseRepsString.equals("MAX")) {
                                    // Text that is neither "MAX" nor an integer, such as "ten",
                                    // throws NumberFormatException, not JSONException.
                                    repetitions = Integer.parseInt(exerciseRepsString);
                                }

                                String exerciseDescription = exerciseJSON.getString("description");
                                String videoName = exerciseJSON.getString("videoName");
                                int setupSeconds = exerciseJSON.getInt("setupSeconds");
                                int restSeconds = exerciseJSON.getInt("restSeconds");

                                // Completion is looked up from stored progress by exercise id. A
                                // refreshed plan therefore keeps each exercise's completed state
                                // as long as the server keeps the same ids.
                                boolean hasCompleted = Globals.hasCompletedExercise(exerciseId, context);

                                Exercise exercise = new Exercise(context, exerciseId, exerciseName, exerciseDescription, videoName, exerciseType, repetitions, exerciseAverageMinutesNeeded, setupSeconds, restSeconds, hasCompleted);
                                exercises.add(exercise);
                            }

                            Day day = new Day(dayId, dayName, exercises);
                            days.add(day);
                        }

                        Week week = new Week(weekId, weekName, days);
                        weeks.add(week);

                    }

                    Phase phase = new Phase(phaseId, phaseName, phaseDifficulty, weeks);
                    phases.add(phase);
                }

                // Clearing and refilling keeps the same list object, so any code already holding
                // Globals.phases sees the new plan.
                Globals.phases.clear();
                Globals.phases.addAll(phases);
                // Writes the newly installed plan out through Globals.writePhases, after the
                // in-memory swap has finished.
                Globals.writePhases(context);

                progressDialog.hide();

            } catch (JSONException e) {
                e.printStackTrace();
                // On a parse failure the dialog still goes away, and Globals.phases keeps its
                // previous contents.
                progressDialog.hide();
            }
        }

        /**
         * Runs on the UI thread after the task is cancelled. It reloads the previously stored
         * exercise information through Globals, because nothing from this run is parsed.
         */
        @Override
        protected void onCancelled() {
            Globals.loadAllExerciseInformation(context);
            Log.d("Loaded.", "Loaded Old Exercise Data");
        }
    }
}
