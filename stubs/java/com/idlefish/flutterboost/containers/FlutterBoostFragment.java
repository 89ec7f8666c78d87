// Stand-in for FlutterBoost's container fragment (com.idlefish.flutterboost.containers). No Flutter
// page runs here: the fragment shows the name of the route it was built with and keeps the route's
// arguments.
package com.idlefish.flutterboost.containers;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class FlutterBoostFragment extends Fragment {

    private static final String ARG_URL = "url";
    private static final String ARG_URL_PARAM = "url_param";
    private static final String ARG_UNIQUE_ID = "unique_id";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView page = new TextView(inflater.getContext());
        page.setGravity(Gravity.CENTER);
        page.setText(getUrl());
        return page;
    }

    public String getUrl() {
        return getArguments() == null ? null : getArguments().getString(ARG_URL);
    }

    @SuppressWarnings("unchecked")
    public Map<String, Object> getUrlParams() {
        Serializable params = getArguments() == null ? null : getArguments().getSerializable(ARG_URL_PARAM);
        return params instanceof Map ? (Map<String, Object>) params : new HashMap<>();
    }

    public static class CachedEngineFragmentBuilder {
        private String url;
        private HashMap<String, Object> urlParams = new HashMap<>();

        public CachedEngineFragmentBuilder url(String url) {
            this.url = url;
            return this;
        }

        public CachedEngineFragmentBuilder urlParams(Map<String, Object> params) {
            this.urlParams = params == null ? new HashMap<>() : new HashMap<>(params);
            return this;
        }

        /**
         * Always makes a plain FlutterBoostFragment, so T can only be that class here, whereas the
         * real FlutterBoost builder can be given a FlutterBoostFragment subclass to create.
         */
        @SuppressWarnings("unchecked")
        public <T extends FlutterBoostFragment> T build() {
            FlutterBoostFragment fragment = new FlutterBoostFragment();
            Bundle args = new Bundle();
            args.putString(ARG_URL, url);
            args.putSerializable(ARG_URL_PARAM, urlParams);
            args.putString(ARG_UNIQUE_ID, UUID.randomUUID().toString());
            fragment.setArguments(args);
            return (T) fragment;
        }
    }
}
