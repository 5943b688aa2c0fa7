/*
 * Volley POST request that sends the avatar bitmap as multipart/form-data. getBody writes the text
 * fields from getParams, then the file parts from buildImageParams, then the closing boundary.
 * getBodyContentType advertises that same boundary. The raw NetworkResponse is passed unparsed to
 * the ChatAdapter listener, and errors go to the UploadCallback. buildImageParams also stamps the
 * fragment's startTime, and that value names the uploaded file.
 */
package app.callbacks;

import android.graphics.Bitmap;

import app.misc.ChatAdapter;
import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.HttpHeaderParser;
import app.tracking2.FilePart;
import com.branotec.movecoin2.ui.ProfiloFrag;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ImageUploadRequest extends Request {
    public final Bitmap bitmap;
    /**
     * Timestamp-based separator fixed at construction; getBody and getBodyContentType both read
     * it, so the parts and the header always agree.
     */
    public final String boundary;
    public final ErrorListener errorListener;
    public final ProfiloFrag fragment;
    public final Listener responseListener;

    public ImageUploadRequest(ProfiloFrag profiloFrag, ChatAdapter chatAdapter, UploadCallback uploadCallback, Bitmap bitmap) {
        // Method 1 is Volley's Request.Method.POST. The UploadCallback passed here is also the
        // base class's error listener.
        super(1, "https://api.stepapp.example/uploadimage2.php", uploadCallback);
        this.boundary = "apiclient-" + System.currentTimeMillis();
        this.fragment = profiloFrag;
        this.bitmap = bitmap;
        this.responseListener = chatAdapter;
        this.errorListener = uploadCallback;
    }

    /**
     * Writes one text part: the boundary line, a Content-Disposition header naming the field, a
     * blank line, then the value. Each line ends in CRLF, as multipart needs.
     * DataOutputStream.writeBytes writes one byte per char and drops the high byte.
     */
    public final void writeFormField(DataOutputStream dataOutputStream, String str, String str2) throws IOException {
        dataOutputStream.writeBytes("--" + this.boundary + "\r\n");
        dataOutputStream.writeBytes("Content-Disposition: form-data; name=\"" + str + "\"\r\n");
        dataOutputStream.writeBytes("\r\n");
        dataOutputStream.writeBytes(str2 + "\r\n");
    }

    /**
     * Each file part repeats the text-part layout but adds a filename to the header. The data is
     * then copied in chunks and the part is closed with CRLF.
     */
    public final void writeFileParts(DataOutputStream dataOutputStream, HashMap hashMap) throws IOException {
        for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
            FilePart filePart = (FilePart) entry.getValue();
            String str = (String) entry.getKey();
            byte[] bArr = filePart.data;
            dataOutputStream.writeBytes("--" + this.boundary + "\r\n");
            dataOutputStream.writeBytes("Content-Disposition: form-data; name=\"" + str + "\"; filename=\"" + filePart.fileName + "\"\r\n");
            dataOutputStream.writeBytes("\r\n");
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(filePart.data);
            // The chunk size is whatever remains, capped at 1024. For 2500 bytes the reads are
            // 1024, 1024 and then 452, and the loop stops once a read returns no bytes. Empty data
            // skips the loop and leaves the part body empty.
            int min = Math.min(byteArrayInputStream.available(), 1024);
            byte[] bArr2 = new byte[min];
            long written = 0;
            for (int read = byteArrayInputStream.read(bArr2, 0, min); read > 0; read = byteArrayInputStream.read(bArr2, 0, min)) {
                written += read;
                dataOutputStream.write(bArr2, 0, min);
                long progress = 100L * written / bArr.length;
                min = Math.min(byteArrayInputStream.available(), 1024);
            }
            dataOutputStream.writeBytes("\r\n");
        }
    }

    /**
     * Runs again every time getBody is called, and each run sets fragment.startTime anew. The file
     * name is that millisecond timestamp followed by ".png", and the bytes are the bitmap encoded
     * as JPEG at quality 80.
     */
    public final HashMap buildImageParams() {
        HashMap hashMap = new HashMap();
        this.fragment.startTime = System.currentTimeMillis();
        String appendLong = new StringBuilder().append(this.fragment.startTime).append(".png").toString();
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        this.bitmap.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        FilePart filePart = new FilePart();
        filePart.fileName = appendLong;
        filePart.data = byteArray;
        hashMap.put("pic", filePart);
        return hashMap;
    }

    @Override // app.network.NetworkRequest
    public final void deliverError(VolleyError networkError) {
        this.errorListener.onErrorResponse(networkError);
    }

    @Override // app.network.NetworkRequest
    public final void deliverResponse(Object obj) {
        // The value is the NetworkResponse that parseNetworkResponse returned, so the listener
        // gets the status, headers and bytes unparsed.
        this.responseListener.onResponse((NetworkResponse) obj);
    }

    public final void writeParams(DataOutputStream dataOutputStream, HashMap hashMap, String str) throws IOException {
        try {
            for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
                writeFormField(dataOutputStream, (String) entry.getKey(), (String) entry.getValue());
            }
        } catch (UnsupportedEncodingException e) {
            // UnsupportedEncodingException is a subclass of IOException and is rethrown here with
            // the encoding name. Any other IOException passes up to getBody.
            throw new RuntimeException("Encoding not supported: ".concat(str), e);
        }
    }

    @Override // app.network.NetworkRequest
    public final byte[] getBody() {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
        try {
            Map params = getParams();
            // Each section is written only when it has entries; the closing boundary, with its
            // trailing "--", is always written last.
            if (((HashMap) params).size() > 0) {
                writeParams(dataOutputStream, (HashMap) params, getParamsEncoding());
            }
            HashMap buildImageParams = buildImageParams();
            if (buildImageParams.size() > 0) {
                writeFileParts(dataOutputStream, buildImageParams);
            }
            dataOutputStream.writeBytes("--" + this.boundary + "--\r\n");
            return byteArrayOutputStream.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override // app.network.NetworkRequest
    public final String getBodyContentType() {
        return "multipart/form-data;boundary=" + this.boundary;
    }

    @Override // app.network.NetworkRequest
    public final Map getHeaders() {
        // No extra headers are added; Volley takes the Content-Type from getBodyContentType.
        return Collections.emptyMap();
    }

    @Override // app.network.NetworkRequest
    public final Map getParams() {
        HashMap hashMap = new HashMap();
        hashMap.put("tags", "0");
        hashMap.put("id_user", this.fragment.token);
        return hashMap;
    }

    @Override // app.network.NetworkRequest
    public final Response parseNetworkResponse(NetworkResponse networkResponse) {
        try {
            // Any response counts as success, with cache headers parsed from it; only an exception
            // while parsing those headers becomes a ParseError.
            return Response.success(networkResponse, HttpHeaderParser.parseCacheHeaders(networkResponse));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }
}
