package com.norrinix.netrunclient.utility;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import com.norrinix.netrunclient.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

/**
 * Creates the target file, shows a progress dialog and starts the download from the constructor.
 * When the task ends, the dialog is closed and a whole download is opened in a PDF viewer; a
 * failed one is reported instead.
 */
public class DownloadPDF {

    private Context context;
    private String strURL, strDocumentName;

    DownloadComplete downloadComplete;

    private File file;
    private boolean downloaded;

    public DownloadPDF(Context context, String strURL, String strDocName) {

        this.context = context;
        this.strURL = strURL;
        this.strDocumentName=strDocName.trim();
        this.downloadComplete=downloadComplete;
        // Spaces become underscores, so " My Bill.pdf " is saved as "My_Bill.pdf". showPdf
        // rebuilds the path from this field, so both must keep using the same name.
        this.strDocumentName=strDocName.trim().replace(' ','_');

        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), Constant.DOWNLOAD_DOCS);
        // mkdir creates only the last directory level. If the folder already exists it is left as
        // it is.
        folder.mkdir();
        file = new File(folder, strDocumentName.trim());

        try {
            // This creates an empty file only if none exists. An existing file is kept here and
            // truncated later when Download opens its output stream.
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The dialog must be shown before the task starts, because onPostExecute closes it.
        progressBar = new CustomProgressBar(context);
        progressBar.displayDialog();
        // Network and file I/O run on the AsyncTask worker thread, not the main thread.
        new Download().execute();
    }


    public void downloadPDF() {
        try {
            URL url = new URL(strURL);
            HttpURLConnection c = (HttpURLConnection) url.openConnection();
            c.setDoInput(true);
            c.setDoOutput(false);
            c.connect();

            mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), Constant.DOWNLOAD_DOCS);

            /* if the directory does not exist, create it */
            if (!mediaStorageDir.exists()) {
                if (!mediaStorageDir.mkdirs()) {
                    Log.d("CREATED DIRECTORY --> ", Constant.DOWNLOAD_DOCS);
                }
            }
            saveFile(c);
        } catch (MalformedURLException e1) {
            e1.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }

    private File isFile;
    private File saveFile;
    private FileOutputStream fileOutput;
    private InputStream inputStream;
    private int totalsize;
    private int downloadedSize = 0;
    private File mediaStorageDir;
    private float per = 0;

    private CustomProgressBar progressBar;

    /**
     * Method to save downloaded file
     */
    public void saveFile(final HttpURLConnection connection) {
        try {
            isFile = new File(mediaStorageDir, strDocumentName);
            if (!isFile.exists()) {
                saveFile = new File(mediaStorageDir, strDocumentName);
                fileOutput = new FileOutputStream(saveFile);

                /* getting inputstream from connection */
                inputStream = connection.getInputStream();
                totalsize = connection.getContentLength();

                byte[] buffer = new byte[Download.MEGABYTE];
                int bufferLength = 0;
                while ((bufferLength = inputStream.read(buffer)) > 0) {
                    fileOutput.write(buffer, 0, bufferLength);
                    downloadedSize += bufferLength;
                    // Percent of bytes received so far, e.g. 512 KB of 2048 KB gives 25.
                    per = ((float) downloadedSize / totalsize) * 100;
                }
                /* closing outputstream after saving */
                fileOutput.close();

            }
        } catch(Exception e){
                e.printStackTrace();
            }
        }


    /**
     * The path must match the one built in the constructor: the DOWNLOAD_DOCS folder under
     * Pictures plus strDocumentName. startActivity throws ActivityNotFoundException if no app
     * handles application/pdf.
     */
    public void showPdf(){

        File pdfFile = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), Constant.DOWNLOAD_DOCS + "/" + strDocumentName);
        Log.i("Saved File Open : ", pdfFile.toString());
        Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
        context.getPackageManager();
        pdfIntent.setAction(Intent.ACTION_VIEW);
        pdfIntent.setDataAndType(Uri.fromFile(pdfFile), "application/pdf");
        context.startActivity(pdfIntent);
    }


    /**
     * Streams the URL into file in 1 MB chunks.
     */
    protected class Download extends AsyncTask<Void, Void, Void> {

        private static final int MEGABYTE = 1024 * 1024;

        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                URL url = new URL(strURL);

                // rebuild the URL through URI so that characters such as spaces in the path get encoded
                HttpURLConnection urlConnection = (HttpURLConnection) new URI(url.getProtocol(), url.getUserInfo(),
                        url.getHost(), url.getPort(), url.getPath(), url.getQuery(), url.getRef()).toURL()
                        .openConnection();

                urlConnection.connect();
                Log.i("Saved File Path : ", file.toString());

                // Opening the stream truncates any earlier content, so each download fully
                // replaces the file. Both streams and the connection are closed however it ends.
                try (InputStream inputStream = urlConnection.getInputStream();
                     FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                    urlConnection.getContentLength();
                    byte[] buffer = new byte[MEGABYTE];
                    int bufferLength = 0;
                    // read returns -1 at end of stream, which ends the loop.
                    while ((bufferLength = inputStream.read(buffer)) > 0) {
                        fileOutputStream.write(buffer, 0, bufferLength);
                    }
                } finally {
                    urlConnection.disconnect();
                }
                downloaded = true;

            } catch (FileNotFoundException e) {
                e.printStackTrace();

                // These handlers close the dialog; onPostExecute then reports the failure instead
                // of opening the file.
                progressBar.closeDialog();
            } catch (MalformedURLException e) {
                e.printStackTrace();
                progressBar.closeDialog();
            } catch (IOException e) {
                e.printStackTrace();

                progressBar.closeDialog();
            } catch (URISyntaxException e) {
                e.printStackTrace();
                progressBar.closeDialog();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Runs on the main thread after doInBackground, whether or not an exception was caught
            // there. Only a whole download is opened.
            progressBar.closeDialog();
            if (downloaded)
                showPdf();
            else
                new ToastMessage(context, context.getResources().getString(R.string.server_error));

        }
    }

    interface DownloadComplete {
        void downloadCompleted();
    }
}
