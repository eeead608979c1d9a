/*
 * Lists shops of one type near the device's stored coordinates, 15 per page, with pull-to-refresh
 * and load-more. onCreate reads "shopType", sets up the list and asks for page 1 through
 * BaseActivity's httpPostRequest. BaseActivity routes the result back to httpOnResponse or
 * httpOnError by the action code. Each page is appended to mList, which the adapter shares.
 * onLoadMore and onRefresh change currentPage and then request again. A tapped row opens
 * ShopDetailActivity for that shop.
 */
package com.bc.hytx.ui.member;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.android.volley.toolbox.Volley;
import com.bc.hytx.R;
import com.bc.hytx.adapter.ShopAdapter;
import com.bc.hytx.api.ShopApi;
import com.bc.hytx.model.DataPage;
import com.bc.hytx.model.Shop;
import com.bc.hytx.ui.BaseActivity;
import com.bc.hytx.ui.home.ShopDetailActivity;
import com.bc.hytx.util.CommonMethod;
import com.bc.hytx.util.LatXYUtil;
import com.bc.hytx.widget.CustomListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description: 展示商家列表
 */

public class ShopsActivity extends BaseActivity implements CustomListView.OnRefreshListener,
        CustomListView.OnLoadMoreListener {

    /**
     * A value of "1" titles the screen 饭店 and "0" titles it 超市. initView calls equals on it, so
     * the extra must be present.
     */
    private String shopType;
    private CustomListView clv;
    ArrayList<Shop> mList;
    ShopAdapter adapter;
    /**
     * This is a 1-based page number. It is raised before each load-more request and lowered again
     * when that request fails.
     */
    private int currentPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shops);
        mrequestQueue = Volley.newRequestQueue(this);
        if (getIntent() != null) {
            shopType = getIntent().getStringExtra("shopType");
        }
        initView();
        // Runs after initView because the response handler appends to mList and the adapter, which
        // initView creates.
        getShops();
    }

    private void initView() {
        initTopbar();
        // Any other value leaves the title bar text unchanged.
        if (shopType.equals("1")) {
            tvCenter.setText("饭店");
        } else if (shopType.equals("0")) {
            tvCenter.setText("超市");
        }
        clv = (CustomListView) findViewById(R.id.clv);
        clv.setOnRefreshListener(this);
        clv.setOnLoadListener(this);
        mList = new ArrayList<Shop>();
        adapter = new ShopAdapter(this, mList);
        clv.setAdapter(adapter);
        clv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // 列表带下拉刷新头部，位置需减一
                String shopId = mList.get(position - 1).getShopId() + "";
                String shopName = mList.get(position - 1).getShopName();
                Intent intent = new Intent(ShopsActivity.this,
                        ShopDetailActivity.class);
                intent.putExtra("shopId", shopId);
                intent.putExtra("shopName", shopName);
                intent.putExtra("shopProductCategoryId", "-99");
                startActivity(intent);
            }
        });
    }

    /**
     * Requests one page of 15 near the coordinates held in LatXYUtil; ShopApi.API_LIST_SHOP ties this request to
     * the case in httpOnResponse.
     */
    private void getShops() {
        Map<String, String> params = new HashMap<String, String>();
        // Latitude is sent as coordinateX and longitude as coordinateY.
        params.put("coordinateX", LatXYUtil.Lat + "");
        params.put("coordinateY", LatXYUtil.Long + "");
        params.put("pageNo", currentPage + "");
        params.put("pageSize", 15 + "");
        params.put("shopType", shopType);
        httpPostRequest(this, mrequestQueue, ShopApi.getListShopsUrl(), params, ShopApi.API_LIST_SHOP);
    }

    @Override
    protected void httpOnError(com.bc.hytx.model.Error error, int action) {
        CommonMethod.onLoad(clv);
        currentPage--;// 未取到的页，下次加载更多时再取
        // For example, if page 3 fails, currentPage drops back to 2 and the next load-more asks
        // for 3 again. Error id -6 also disables load-more.
        if (error.getErrorId() == -6) {
            clv.onNoLoadMore();
        }
    }

    @Override
    protected void httpOnResponse(String result, int action) {
        switch (action) {
            case ShopApi.API_LIST_SHOP:
                Type type = new TypeToken<DataPage<Shop>>() {
                }.getType();
                Gson gson = new Gson();
                DataPage<Shop> dataPage = gson.fromJson(result, type);
                List<Shop> list = dataPage.getData();
                // Pages are appended in arrival order with no duplicate check.
                mList.addAll(list);
                adapter.notifyDataSetChanged();
                CommonMethod.onLoad(clv);
                // The equality test stops load-more once every row has arrived. With a totalCount
                // of 40, the counts go 15, 30, 40 and load-more stops after page 3.
                if (adapter.getCount() == dataPage.getTotalCount()) {
                    clv.onNoLoadMore();
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request so that getShops sends the new number.
        currentPage++;
        getShops();
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        // The list is cleared and the adapter notified before the request, so old rows vanish at
        // once instead of mixing with page 1.
        mList.clear();
        adapter.notifyDataSetChanged();
        getShops();
    }

}
