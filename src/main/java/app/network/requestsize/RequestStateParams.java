package app.network.requestsize;

import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import build.BuildConfig;
import logging.Log;

/**
 * State info of a request, with the measured sizes of the request and
 * response messages.
 */
class RequestStateParams extends AbstractRequestInfo {
    /**
     * The request this state was created for. Class name, URL, host and method come from it, but
     * measureSizes reads the request from the response instead.
     */
    Request request;

    /**
     *
     * @param r Request related to state
     * @param s state that will be tracked
     * @param k type of operation in this state
     * @param seq sequence number of the operation
     */
    RequestStateParams(Request r, RequestState s, RequestKind k, int seq) {
        super(s, k, seq);
        this.request = r;
    }

    /**
     * Estimates header bytes. Each value counts as its own line: name length + 4 + value length.
     * Example: "Accept" with values "a" and "b" gives 2 × (6 + 4 + 1) = 22. An empty map gives 0.
     */
    private long sumHeaderBytes(Map<String,List<String>> set){
        long size=0;
        for(Map.Entry<String,List<String>> e : set.entrySet()){
            long headeLen = e.getKey().length()+4; //header separator ": " and the line end
            for(String header:e.getValue()){
                size+=(headeLen+header.length()); //header name, separator and value
            }
            // Only the first value is added as body length, and the name is matched
            // case-insensitively. "Content-Length: 120" adds 18 + 3 for the line plus 120 for the
            // body, 141 in all. A non-numeric value adds only its line.
            if("Content-Length".equalsIgnoreCase(e.getKey())){ //the body length is counted as well
                if (e.getValue().size()>0){
                    try{
                        size+= Long.parseLong(e.getValue().get(0));
                    }catch(NumberFormatException err){
                        if (BuildConfig.DEBUG){
                            Log.error("caa-aOkRequestStateParms","invalid content length",err);
                        }
                    }
                }
            }
        }
        return size;
    }

    /**
     * Both sizes stay as they were when networkResponse() returns null. On any exception both become -1, so a
     * request size already assigned before a failing response computation is discarded.
     */
    void measureSizes(Response response) {
        Response networkResponse = response.networkResponse();
        if (networkResponse != null) {
            try {
                Request req = networkResponse.request();
                long requestContentLength = networkResponse.protocol().toString().length();
                requestSize = req.method().length()
                        + (req.url().url().getFile()).length()
                        + requestContentLength
                        + 4 /*separation betwen requestline and header*/
                        + sumHeaderBytes(req.headers().toMultimap()) + 2/*last empty line*/;
                responseSize = requestContentLength +
                        (String.valueOf(networkResponse.code())).length() +
                        (networkResponse.message()).length() +
                        4/* separation between status line and header*/ +
                        sumHeaderBytes(networkResponse.headers().toMultimap())+2/*last empty line*/;
            } catch (Exception e) {
                if (BuildConfig.DEBUG){
                    Log.error("caa-aOkRequestStateParms",e.getMessage(),e);
                }
                requestSize = -1;
                responseSize = -1;
            }
        }
    }

    @Override
    protected String requestClassName() {
        // Gives "NA" when request is null; the other overrides below dereference request and
        // expect it set.
        return simpleClassName(request);
    }

    @Override
    String sanitizedUrl() {
        return Log.sanitizeUrl(request.url().toString());
    }

    @Override
    String host() {
        return request.url().host();
    }

    @Override
    String method() {
        return request.method();
    }


}
