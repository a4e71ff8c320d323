/*
 * Loads recently added products from the server and shows them in a four-column grid. onCreateView
 * inflates the layout, creates an empty list and sends a GET to baseUrl + "/get_recent.php",
 * taking baseUrl from the implemented BaseApi. The success callback parses the "contents" array
 * into productModel objects, keeps the entries whose deleted_at is the text "null", and only then
 * attaches the layout manager and adapter. Until a response arrives, the RecyclerView has no
 * adapter. A network error shows a toast. A parse error prints a stack trace and leaves the grid
 * without an adapter.
 */
package com.velvovio.ecommerceapp.Fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.velvovio.ecommerceapp.Interface.BaseApi;
import com.velvovio.ecommerceapp.Product.productAdapter;
import com.velvovio.ecommerceapp.Product.productModel;
import com.velvovio.ecommerceapp.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class RecentFragment extends Fragment implements BaseApi {
    View view;
    RecyclerView recentRecycler;
    /**
     * Filled only inside the response callback. It is created once per view, so entries come from
     * a single response.
     */
    ArrayList<productModel>recentList;
    productAdapter productAdapter;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.recent_fragment,container,false);
        recentRecycler=view.findViewById(R.id.recyclerView);
        recentList=new ArrayList<>();
        LoadRecentProduct();
        return view;
    }
    public void LoadRecentProduct(){

        StringRequest stringRequest=new StringRequest(Request.Method.GET,baseUrl + "/get_recent.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("Recent Response",response);
                try {
                    JSONObject jsonObject=new JSONObject(response);
                    JSONArray jsonArray=jsonObject.getJSONArray("contents");
                    for(int i=0;i<jsonArray.length();i++){
                        JSONObject object=jsonArray.getJSONObject(i);
                        // getString throws JSONException when a key is missing, which jumps to the
                        // catch below, skips the grid setup and discards every product parsed so
                        // far.
                        productModel model=new productModel(object.getString("id"),
                                object.getString("code"),object.getString("name"),
                                object.getString("price"),object.getString("image"),
                                object.getString("discount"),

                                object.getString("size_id"),object.getString("color_id"),
                                object.getString("short_details"),
                                object.getString("description"),
                                object.getString("deleted_at"));
                        // org.json returns a JSON null as the string "null", so a product with no
                        // deleted_at value is kept, and any other value such as a timestamp
                        // excludes it.
                        if(object.getString("deleted_at").equalsIgnoreCase("null")){
                            recentList.add(model);
                        }
                        else{
                            recentList.remove(model);
                        }


                    }
                    // The layout manager and adapter are attached once, after the loop, so the
                    // adapter receives the finished list. This runs on the main thread, where
                    // Volley delivers responses.
                    RecyclerView.LayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
                    recentRecycler.setLayoutManager(gridLayoutManager);
                    productAdapter =new productAdapter(getContext(),recentList);
                    recentRecycler.setAdapter(productAdapter);
                }
                catch (Exception e){
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Uses the fragment's inflated view for the Context to show the toast.
                Toast.makeText(view.getContext(), "Could not load products...!", Toast.LENGTH_SHORT).show();
            }
        })
        {
        };

        // A new RequestQueue is created on every call to LoadRecentProduct.
        RequestQueue requestQueue= Volley.newRequestQueue(getContext());
        // Disabling the cache makes every load go to the network instead of reusing a stored
        // response.
        stringRequest.setShouldCache(false);
        requestQueue.add(stringRequest);
    }
}
