/*
 * Loads products for category id 1 from a remote endpoint and shows them in a four-column grid.
 * onCreateView binds the RecyclerView and an empty list, starts the request, and attaches an
 * adapter over that still-empty list; because Volley delivers the response later,
 * LoadFeatureProduct fills featureList and then installs a fresh adapter. Only entries not marked
 * deleted are shown.
 */
package com.velvovio.ecommerceapp.Fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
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
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class FeatureFragment extends Fragment implements BaseApi {

    View view;
    RecyclerView productRecycler;
    productAdapter productAdapter;
    ArrayList<productModel> featureList;

    public FeatureFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.feature_fragment,container,false);
        productRecycler = view.findViewById(R.id.recyclerView);

        // featureList is shared by both adapters and filled by the response listener, so
        // LoadFeatureProduct must not run before this list is created.
        featureList = new ArrayList<>();

        LoadFeatureProduct();

        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getContext(),4);
        productAdapter = new productAdapter(getContext(),featureList);


        productRecycler.setLayoutManager(layoutManager);
        productRecycler.setAdapter(productAdapter);

        return view;
    }

    /**
     * Sends the category as a form parameter in a POST and handles the reply on the main thread,
     * where Volley delivers its listener callbacks.
     */
    public void LoadFeatureProduct(){

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://shop.example/public/androidApp/get_products.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("Feature Response", response);
                try {
                    // The reply must be a JSON object with a "contents" array; each element needs
                    // every key read below, since getString throws on a missing key and the catch
                    // then skips the rest.
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("contents");

                    for (int i=0; i<jsonArray.length(); i++){
                        JSONObject jsonObj = jsonArray.getJSONObject(i);

                        productModel productModel = new productModel(jsonObj.getString("id"),
                                jsonObj.getString("code"),
                                jsonObj.getString("name"),
                                jsonObj.getString("price"),
                                jsonObj.getString("image"),
                                jsonObj.getString("discount"),
                                jsonObj.getString("size_id"),
                                jsonObj.getString("color_id"),
                                jsonObj.getString("short_details"),
                                jsonObj.getString("description"),
                                jsonObj.getString("deleted_at"));

                        // A JSON null read through getString comes back as the text "null", so
                        // this keeps products whose deleted_at has no value; an entry carrying a
                        // deletion time is not added. The comparison ignores case.
                        if (  jsonObj.getString("deleted_at").equalsIgnoreCase("null"))
                        {

                            featureList.add(productModel);

                        } else
                        featureList.remove(productModel);
                    }
                    // A new adapter replaces the one set in onCreateView so the grid redraws with
                    // the filled list.
                    productAdapter = new productAdapter(getContext() , featureList);
                    productRecycler.setAdapter(productAdapter);

                } catch (Exception e){
                    // Any parsing failure is only printed; the adapter is then not replaced, so
                    // the grid is not redrawn.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            // On a network or server error the grid stays as it was and a toast says so.
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(view.getContext(), "Could not load products...!", Toast.LENGTH_SHORT).show();
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> hashMap = new HashMap<>();
                // The server receives catId=1 as the only parameter.
                hashMap.put("catId", "1");

                return hashMap;
            }
        };
        // Caching is turned off so each call fetches current data; a new queue is created on every
        // call.
        RequestQueue requestQueue = Volley.newRequestQueue(getContext());
        stringRequest.setShouldCache(false);
        requestQueue.add(stringRequest);
    }
}
