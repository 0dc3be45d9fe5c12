/*
 * Turns stream URLs into bare stream ids and builds JSON stream-mix requests. Each request lays
 * out one of two things: a main stream with an optional PK stream, or a main stream with up to
 * four sub streams. setMainVideoStream must run first, because every add and delete path checks
 * mMainStreamId and stops without building anything while it is null or empty. Each change updates
 * the id fields or mSubStreamIds, and then createPKRequestParam or createRequestParam rebuilds the
 * whole layout from that state. internalSendRequest then logs the ids and the finished request on
 * a new thread, and resetMergeState clears the ids and restores the 540x960 resolution used to
 * place sub streams.
 */
package com.sellaza.app.utils;

import android.util.Log;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class StreamMixturer {
    private final String TAG = StreamMixturer.class.getName();
    /**
     * Set to a fixed value in the constructor and copied into the app_id field of every request
     * built here.
     */
    private long mAppID = 0;
    private String mMainStreamId = "";
    private String mPKStreamId = "";
    /**
     * Sub stream ids in the order they were added. That order sets each tile's layer and its
     * vertical slot, and addSubVideoStream keeps the list at four entries at most.
     */
    private Vector<String> mSubStreamIds = new Vector<String>();
    /**
     * Main-stream size, used only by createRequestParam to place sub tiles; the PK layout uses its
     * own fixed sizes.
     */
    private int mMainStreamWidth = 540;
    private int mMainStreamHeight = 960;


    public StreamMixturer() {
        mAppID = 1254100650L;
    }

    /**
     * A non-positive width or height is ignored and the previous size is kept. Nothing is rebuilt
     * here; only the next sub-stream request picks up the new size.
     */
    public void setMainVideoStreamResolution(int width, int height) {
        if (width <= 0 || height <= 0)
            return;
        mMainStreamWidth = width;
        mMainStreamHeight = height;
    }


    // Strips query, path and extension from a stream URL, leaving the bare stream id
    private String getStreamIDByStreamUrl(String streamUrl) {
        if (streamUrl == null || streamUrl.length() == 0)
            return null;
        // For a/b/id1.flv?t=1, cutting at the query gives a/b/id1.flv, cutting after the last
        // slash leaves id1.flv, and cutting at the first dot leaves id1. A null or empty input
        // returns null, as does any step that leaves nothing, such as a trailing slash or a
        // leading dot.
        int index = streamUrl.indexOf("?");
        String streamId = streamUrl;
        if (index != -1) {
            streamId = streamUrl.substring(0, index);
        }
        if (streamId == null || streamId.length() == 0)
            return null;

        index = streamId.lastIndexOf("/");
        if (index != -1) {
            streamId = streamId.substring(index + 1);
        }
        if (streamId == null || streamId.length() == 0)
            return null;

        // The cut is at the first dot, so id.part.flv becomes id.
        index = streamId.indexOf(".");
        if (index != -1) {
            streamId = streamId.substring(0, index);
        }

        if (streamId == null || streamId.length() == 0)
            return null;

        return streamId;

    }

    public void setMainVideoStream(String videoUrl) {
        // A URL that yields no id sets mMainStreamId to null, which turns off every later add and
        // delete until a valid URL is set.
        mMainStreamId = getStreamIDByStreamUrl(videoUrl);
        Log.e(TAG, "MergeVideoStream: setMainVideoStream " + mMainStreamId);
    }

    public void addPKVideoStream(String videoUrl) {
        // The PK id is stored before the checks, so it is kept even when no request can be built
        // yet.
        mPKStreamId = getStreamIDByStreamUrl(videoUrl);
        if (mMainStreamId == null || mMainStreamId.length() == 0)
            return;

        if (mPKStreamId == null || mPKStreamId.length() == 0)
            return;

        Log.e(TAG, "MergeVideoStream: addPKVideoStream " + mPKStreamId);

        JSONObject requestObject = createPKRequestParam();
        if (requestObject == null)
            return;
        // The retry value, 5 here and 1 on delete, only reaches the log in internalSendRequest.
        internalSendRequest(5, true, requestObject);
    }

    public void addSubVideoStream(String videoUrl) {
        // Refuses once four ids are held; sizes 0 to 3 still allow one more.
        if (mSubStreamIds.size() > 3) {
            return;
        }
        String streamId = getStreamIDByStreamUrl(videoUrl);
        Log.e(TAG, "MergeVideoStream: addSubVideoStream " + streamId);

        if (streamId == null || streamId.length() == 0)
            return;


        // Duplicates are matched ignoring case, so an id that differs only in letter case is not
        // added twice.
        for (String id : mSubStreamIds) {
            if (id.equalsIgnoreCase(streamId)) {
                return;
            }
        }

        mSubStreamIds.add(streamId);

        // The id stays in the list even if sendStreamMergeRequest returns early for lack of a main
        // stream, so it appears in the next request built.
        sendStreamMergeRequest(5);
    }

    public void delPKVideoStream(String videoUrl) {
        // Clearing the PK id first makes createPKRequestParam take its main-only branch, so the
        // rebuilt layout has no PK input.
        mPKStreamId = null;
        if (mMainStreamId == null || mMainStreamId.length() == 0)
            return;
        getStreamIDByStreamUrl(videoUrl);
        Log.e(TAG, "MergeVideoStream: delPKStream");

        JSONObject requestObject = createPKRequestParam();
        if (requestObject == null)
            return;
        internalSendRequest(1, true, requestObject);
    }

    public void delSubVideoStream(String videoUrl) {
        String streamId = getStreamIDByStreamUrl(videoUrl);
        Log.e(TAG, "MergeVideoStream: delSubVideoStream " + streamId);
        boolean found = false;
        // Matching ignores case, and the stored spelling replaces streamId so that remove, which
        // uses equals, deletes that exact entry. A URL that yields null matches nothing and leaves
        // the list untouched with no request.
        for (String id : mSubStreamIds) {
            if (id.equalsIgnoreCase(streamId)) {
                found = true;
                streamId = id;
                break;
            }
        }

        if (found == true) {
            mSubStreamIds.remove(streamId);
            // The rebuilt layout drops the removed tile, and the tiles after it move down one slot
            // as their indices fall.
            sendStreamMergeRequest(1);
        }
    }

    /**
     * Leaves mMainStreamId null, so add and delete calls do nothing until setMainVideoStream runs
     * again; 540x960 matches the field defaults.
     */
    public void resetMergeState() {
        Log.e(TAG, "MergeVideoStream: resetMergeState");
        mSubStreamIds.clear();
        mMainStreamId = null;
        mPKStreamId = null;
        mMainStreamWidth = 540;
        mMainStreamHeight = 960;
    }

    /**
     * Builds the sub-stream layout from the current state. Nothing is sent when the main stream is
     * missing, or when createRequestParam returns null after an exception.
     */
    private void sendStreamMergeRequest(int retryTimes) {
        if (mMainStreamId == null || mMainStreamId.length() == 0)
            return;

        JSONObject requestObject = createRequestParam();
        if (requestObject == null)
            return;
        internalSendRequest(retryTimes, true, requestObject);
    }

    /**
     * Starts a new thread on each call. With runImmediately false the thread first sleeps two
     * seconds, but every call here passes true. The fields are read when the thread runs rather
     * than when requestParam was built, so the logged ids can differ from those in the request.
     */
    private void internalSendRequest(final int retryIndex, final boolean runImmediately, final JSONObject requestParam) {
        new Thread() {
            @Override
            public void run() {
                if (runImmediately == false) {
                    try {
                        sleep(2 * 1000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                String printString = "mainStream: " + mMainStreamId;
                // toArray copies the Vector, so the loop walks a fixed snapshot while other
                // threads change the list.
                String[] subIds = mSubStreamIds.toArray(new String[0]);
                for (int i = 0; i < subIds.length; i++) {
                    printString += " subStream" + i + ": " + subIds[i];
                }

                Log.e(TAG, "MergeVideoStream: send request, " + printString + " retryIndex: " + retryIndex + "    " + requestParam.toString());
            }
        }.start();
    }


    /**
     * Returns null without a main stream. With a PK id there are three inputs: the main stream at
     * layer 1 with a 720x640 size and input_type 3; the main stream again on the left half
     * (360x640 at 0,0, layer 2); and the PK stream on the right half (360x640 at x 360, layer 3).
     * Without a PK id there is only the main stream at layer 1, and sub streams are never
     * included.
     */
    private JSONObject createPKRequestParam() {
        if (mMainStreamId == null || mMainStreamId.length() == 0)
            return null;

        JSONObject requestObject = null;

        try {
            JSONArray inputArray = new JSONArray();

            if (mPKStreamId != null && mPKStreamId.length() > 0) {

                JSONObject mainStreamLayout = new JSONObject();
                mainStreamLayout.put("image_layer", 1);
                mainStreamLayout.put("input_type", 3);
                mainStreamLayout.put("image_width", 720);
                mainStreamLayout.put("image_height", 640);

                JSONObject mainStreamParams = new JSONObject();
                mainStreamParams.put("input_stream_id", mMainStreamId);
                mainStreamParams.put("layout_params", mainStreamLayout);


                inputArray.put(mainStreamParams);


                JSONObject leftStreamLayout = new JSONObject();
                leftStreamLayout.put("image_layer", 2);
                leftStreamLayout.put("image_width", 360);
                leftStreamLayout.put("image_height", 640);
                leftStreamLayout.put("location_x", 0);
                leftStreamLayout.put("location_y", 0);
                JSONObject leftStreamParams = new JSONObject();
                leftStreamParams.put("input_stream_id", mMainStreamId);
                leftStreamParams.put("layout_params", leftStreamLayout);
                inputArray.put(leftStreamParams);

                JSONObject rightStreamLayout = new JSONObject();
                rightStreamLayout.put("image_layer", 3);
                rightStreamLayout.put("image_width", 360);
                rightStreamLayout.put("image_height", 640);
                rightStreamLayout.put("location_x", 360);
                rightStreamLayout.put("location_y", 0);
                JSONObject rightStreamParams = new JSONObject();
                rightStreamParams.put("input_stream_id", mPKStreamId);
                rightStreamParams.put("layout_params", rightStreamLayout);
                inputArray.put(rightStreamParams);


            } else {
                JSONObject mainStreamLayout = new JSONObject();
                mainStreamLayout.put("image_layer", 1);
                JSONObject mainStreamParams = new JSONObject();
                mainStreamParams.put("input_stream_id", mMainStreamId);
                mainStreamParams.put("layout_params", mainStreamLayout);
                inputArray.put(mainStreamParams);
            }

            JSONObject para = new JSONObject();
            para.put("app_id", mAppID);
            para.put("interface", "mix_streamv2.start_mix_stream_advanced");
            // Session and output both use the main id, as in createRequestParam, so both request
            // kinds name the same session.
            para.put("mix_stream_session_id", mMainStreamId);
            para.put("output_stream_id", mMainStreamId);
            para.put("input_stream_list", inputArray);


            JSONObject interfaceObject = new JSONObject();
            interfaceObject.put("interfaceName", "Mix_StreamV2");
            interfaceObject.put("para", para);


            requestObject = new JSONObject();
            // Both timestamp and eventId are in seconds since the epoch. An exception before
            // requestObject is created leaves the result null, which every caller treats as
            // nothing to send.
            requestObject.put("timestamp", System.currentTimeMillis() / 1000);
            requestObject.put("eventId", System.currentTimeMillis() / 1000);
            requestObject.put("interface", interfaceObject);

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return requestObject;
    }


    /**
     * The main stream sits at layer 1 with no size or position. Each sub id adds a tile at layer
     * index + 2, in mSubStreamIds order.
     */
    private JSONObject createRequestParam() {
        JSONObject requestObject = null;
        try {
            JSONArray inputArray = new JSONArray();

            JSONObject mainStreamLayout = new JSONObject();
            mainStreamLayout.put("image_layer", 1);
            JSONObject mainStreamParams = new JSONObject();
            mainStreamParams.put("input_stream_id", mMainStreamId);
            mainStreamParams.put("layout_params", mainStreamLayout);
            inputArray.put(mainStreamParams);

            int subStreamWidth = 120;
            int subStreamHeight = 180;
            int subStreamX = 0;
            int subStreamY = 0;

            int bottomSpace = 0;


            // Both dimensions must reach 540x960 to get 160x240 tiles and a 90-pixel bottom gap;
            // any smaller size gets 120x180 tiles and a 60-pixel gap.
            if (mMainStreamWidth >= 540 && mMainStreamHeight >= 960) {
                subStreamWidth = 160;
                subStreamHeight = 240;
                bottomSpace = 90;
            } else {
                subStreamHeight = 180;
                subStreamWidth = 120;
                bottomSpace = 60;
            }

            // Sub streams are stacked upwards from the bottom-right corner
            subStreamX = mMainStreamWidth - subStreamWidth;
            // At the default 540x960, x = 540 - 160 = 380 and y = 960 - 240 - 90 = 630, so tiles 0
            // to 2 sit at y 630, 390 and 150. At 360x640, x = 240 and y = 640 - 180 - 60 = 400.
            subStreamY = mMainStreamHeight - subStreamHeight - bottomSpace;
            int index = 0;
            for (String subId : mSubStreamIds) {

                JSONObject subStreamLayout = new JSONObject();
                subStreamLayout.put("image_layer", index + 2);
                subStreamLayout.put("image_width", subStreamWidth);
                subStreamLayout.put("image_height", subStreamHeight);
                subStreamLayout.put("location_x", subStreamX);
                // Each later tile moves up by one tile height.
                subStreamLayout.put("location_y", subStreamY - index * subStreamHeight);

                JSONObject subStreamParams = new JSONObject();
                subStreamParams.put("input_stream_id", subId);
                subStreamParams.put("layout_params", subStreamLayout);

                inputArray.put(subStreamParams);
                ++index;
            }

            JSONObject para = new JSONObject();
            para.put("app_id", mAppID);
            para.put("interface", "mix_streamv2.start_mix_stream_advanced");
            para.put("mix_stream_session_id", mMainStreamId);
            para.put("output_stream_id", mMainStreamId);
            para.put("input_stream_list", inputArray);

            JSONObject interfaceObject = new JSONObject();
            interfaceObject.put("interfaceName", "Mix_StreamV2");
            interfaceObject.put("para", para);

            requestObject = new JSONObject();
            requestObject.put("timestamp", System.currentTimeMillis() / 1000);
            requestObject.put("eventId", System.currentTimeMillis() / 1000);
            requestObject.put("interface", interfaceObject);


        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return requestObject;
    }
}
