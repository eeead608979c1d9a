/*
 * Shopping cart screen that loads a stored list of member orders, each holding products, and shows
 * them in a list through PurchaseShopAdapter. Every method that changes a selection, a quantity or
 * the list ends by calling addOrDelProduct, which recomputes the totals, writes the whole list
 * back under "shopBean" and refreshes the adapter. The settle button splits checked products from
 * unchecked ones into two order lists for PayActivity. Edit mode swaps the settle button for a
 * delete button that drops checked products and orders. initView must run before onResume, since
 * the later steps use its views and the adapter created in onResume.
 */
package com.bc.hytx.ui.maintabs;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.toolbox.Volley;
import com.bc.hytx.R;
import com.bc.hytx.adapter.PurchaseShopAdapter;
import com.bc.hytx.model.MemberOrder;
import com.bc.hytx.model.MemberOrderProduct;
import com.bc.hytx.model.TotalPrice;
import com.bc.hytx.ui.BaseActivity;
import com.bc.hytx.ui.order.PayActivity;
import com.bc.hytx.util.CustomSharedPref;
import com.bc.hytx.util.LogUtil;
import com.bc.hytx.util.ToastUtil;
import com.google.gson.Gson;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 购物车
 */
public class CarActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout llBottom;
    private LinearLayout llCar;
    private ListView lvPurchase;
    private PurchaseShopAdapter mAdapter;
    /**
     * The cart itself; onResume replaces it with the stored list, and the position arguments of
     * the methods below index into it.
     */
    public List<MemberOrder> list = new ArrayList<MemberOrder>();
    public List<Boolean> shopList = new ArrayList<Boolean>();

    public List<List<Boolean>> allTag = new ArrayList<List<Boolean>>();
    /**
     * Read only by setTotalPrice, which sums number times price of its checked entries.
     */
    public List<List<TotalPrice>> allPrice = new ArrayList<List<TotalPrice>>();
    public TextView tvTotalAmount, tvSettlement, tvDelPrice, tvTotalNum,
            tvTraficPrice, tvCoinNum, tvRealPrice, tvDelShop;
    /**
     * Set to the current activity each time onCreate runs; nothing in this class clears it.
     */
    public static CarActivity instance = null;

    /**
     * Plain holder of a quantity and a price; its instances go into orderList and allOrderList.
     */
    public class PurchaseOrder {
        private int num;
        private double price;

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }

    public List<PurchaseOrder> orderList = new ArrayList<PurchaseOrder>();
    public List<List<PurchaseOrder>> allOrderList = new ArrayList<List<PurchaseOrder>>();
    public List<Boolean> SecondChecked = new ArrayList<Boolean>();
    /**
     * Strings written by each addOrDelProduct call and passed on as extras when settling; they
     * stay empty until the first recalculation.
     */
    private String coinNum = "", realPrice = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_maintabs);
        instance = this;
        mrequestQueue = Volley.newRequestQueue(this);
        // Views must be found before setData writes its placeholder texts into them.
        initView();
        setData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume so the cart reflects changes saved elsewhere; the third argument
        // is the fallback list.
        list = (List<MemberOrder>) CustomSharedPref.getList(CarActivity.this,
                "shopBean", new ArrayList<MemberOrder>());
        LogUtil.e("list=========" + list);
        if (list == null) {
            llBottom.setVisibility(View.GONE);
            llCar.setVisibility(View.VISIBLE);
            tvRight.setVisibility(View.GONE);
        } else {
            mAdapter = new PurchaseShopAdapter(CarActivity.this, list);
            lvPurchase.setAdapter(mAdapter);
            // Index -1 matches no order, so no quantity changes and this only recomputes totals;
            // it must follow the adapter creation because it calls notifyDataSetChanged.
            addOrDelProduct(-1, -1, false);
            if (list.size() == 0) {
                llCar.setVisibility(View.VISIBLE);
                llBottom.setVisibility(View.GONE);
                tvRight.setVisibility(View.GONE);
            } else {
                llCar.setVisibility(View.GONE);
                llBottom.setVisibility(View.VISIBLE);
                tvRight.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * 全选商品
     *
     * @param position
     */
    public void chooseShopOrder(int position, boolean flag) {
        // Sets the order at position and all of its products to flag; a position outside the list
        // changes nothing but totals are still recomputed.
        int i = 0;
        for (MemberOrder order : list) {
            if (i == position) {
                order.setCheckFlag(flag);
                for (MemberOrderProduct product : order
                        .getMemberOrderProducts()) {
                    product.setCheckFlag(flag);
                }
            }
            i++;
        }
        addOrDelProduct(-1, -1, false);
    }

    /**
     * 删除选中的进货单
     */
    public void delShopOrderList() {
        // Keeps only unchecked orders, and inside each keeps only unchecked products, so a checked
        // order disappears together with all its products.
        int num = list.size();
        List<MemberOrder> tempList = new ArrayList<MemberOrder>();
        for (int i = 0; i < num; i++) {
            if (!list.get(i).getCheckFlag()) {
                int tempNum = list.get(i).getMemberOrderProducts().size();
                List<MemberOrderProduct> oldList = list.get(i)
                        .getMemberOrderProducts();
                List<MemberOrderProduct> tempProductList = new ArrayList<MemberOrderProduct>();
                for (int j = 0; j < tempNum; j++) {
                    if (!oldList.get(j).getCheckFlag()) {
                        tempProductList.add(oldList.get(j));
                    }
                }
                MemberOrder memberOrder = list.get(i);
                memberOrder.setMemberOrderProducts(tempProductList);
                tempList.add(memberOrder);
            }
        }
        // Clears and refills the same list object instead of assigning a new one, because the
        // adapter holds this reference from onResume and would otherwise keep showing the old
        // data.
        list.clear();
        list.addAll(tempList);
        CustomSharedPref.setList(CarActivity.this, "shopBean", list);
        mAdapter.notifyDataSetChanged();
        addOrDelProduct(-1, -1, false);
        if (list == null || list.size() == 0) {
            llCar.setVisibility(View.VISIBLE);
            llBottom.setVisibility(View.GONE);
            tvRight.setVisibility(View.GONE);
        } else {
            llCar.setVisibility(View.GONE);
            llBottom.setVisibility(View.VISIBLE);
            tvRight.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 选中商品参与结算
     *
     * @param fatherPosition
     */
    public void chooseShopOrderProduct(int fatherPosition, int position,
                                       boolean flag) {
        // Besides setting one product's flag, it recomputes every order's flag: true only when all
        // of that order's products are checked. For example, 2 of 3 checked gives false, and an
        // order with no products gives true because 0 equals 0.
        int i = 0;
        for (MemberOrder order : list) {
            if (i == fatherPosition) {
                int j = 0;
                for (MemberOrderProduct product : order
                        .getMemberOrderProducts()) {
                    if (j == position) {
                        product.setCheckFlag(flag);
                    }
                    j++;
                }
            }
            boolean fatherFlag = false;
            int childNum = 0;
            for (MemberOrderProduct product : order
                    .getMemberOrderProducts()) {
                if (product.getCheckFlag()) {
                    childNum++;
                }
            }
            if (childNum == order.getMemberOrderProducts().size()) {
                fatherFlag = true;
            }
            order.setCheckFlag(fatherFlag);
            i++;
        }
        addOrDelProduct(-1, -1, false);
    }

    /**
     * Increments (flag true) or decrements the quantity of the product at position within the
     * order at fatherPosition, then sums only checked products. Prices are in hundredths and each
     * coin is worth 100 of them. Example: two items at 1250 with one coin each gives amount 2500,
     * shown "25.00", coins 2, payable (2500 - 200) * 0.01 = "23.00".
     */
    public void addOrDelProduct(int fatherPosition, int position, boolean flag) {
        int totalProductNum = 0;
        int totalAmount = 0;
        int totalCoinNum = 0;
        for (int i = 0; i < list.size(); i++) {
            MemberOrder order = list.get(i);
            List<MemberOrderProduct> products = order.getMemberOrderProducts();
            // With fatherPosition -1, as all callers in this class pass, this block is skipped and
            // only the sums run.
            if (i == fatherPosition) {
                for (int j = 0; j < products.size(); j++) {
                    MemberOrderProduct product = products.get(j);
                    int num = product.getProductNum();
                    if (j == position) {
                        if (flag) {
                            num = num + 1;
                        } else {
                            num = num - 1;
                        }
                    }
                    product.setProductNum(num);
                }
            }
            int tmpNum = 0;
            int tmpAmount = 0;
            for (int j = 0; j < products.size(); j++) {
                MemberOrderProduct product = products.get(j);
                int num = product.getProductNum();
                if (product.getCheckFlag()) {
                    tmpNum += num;
                    tmpAmount += (product.getSinglePrice() * num);
                    totalProductNum += num;
                    totalAmount += (product.getSinglePrice() * num);
                    if (product.getSingleCoinNum() != 0) {
                        totalCoinNum += (product.getSingleCoinNum() * num);
                    }
                }
            }
            // Per-order totals count only that order's checked products, so an unchecked order
            // gets 0 amount and 0 count.
            order.setTotalAmount(tmpAmount);
            order.setDealNum(tmpNum);
        }
        tvTotalNum.setText(String.format(
                getResources().getString(R.string.purchase_num),
                totalProductNum + ""));
        // a decimal point in any locale: the settlement check compares the text with "0.00"
        DecimalFormat df = new DecimalFormat("######0.00", new DecimalFormatSymbols(Locale.US));
        tvTotalAmount.setText(df.format(totalAmount * 0.01));
        tvCoinNum.setText(totalCoinNum + "");
        tvRealPrice.setText(df.format((totalAmount - totalCoinNum * 100) * 0.01));
        // Every recalculation saves the whole list, so check flags and quantities survive a
        // restart as well as totals.
        CustomSharedPref.setList(CarActivity.this, "shopBean", list);
        mAdapter.notifyDataSetChanged();
        coinNum = totalCoinNum + "";
        // Same formatted value as the payable text above, kept for the settle intent.
        realPrice = df.format((totalAmount - totalCoinNum * 100) * 0.01);
    }

    /**
     * 结算总价
     */
    public void setTotalPrice() {
        // Sums checked entries of allPrice rather than the cart list, formats with the default
        // locale's symbols and prefixes a yuan sign.
        int price = 0;
        for (int i = 0; i < allPrice.size(); i++) {
            for (int j = 0; j < allPrice.get(i).size(); j++) {
                TotalPrice totalPrice = allPrice.get(i).get(j);
                if (totalPrice.getIsChecked()) {
                    price += totalPrice.getNumber() * totalPrice.getPrice();
                }

            }
        }
        DecimalFormat df = new DecimalFormat("######0.00");
        tvTotalAmount.setText("¥ " + df.format(price * 0.01));
    }

    /**
     * The right top-bar button starts labelled "编辑" (edit); the back button is hidden because this
     * is a main tab.
     */
    private void initView() {
        initTopbar();
        tvCenter.setText("购物车");
        tvRight.setText("编辑");
        tvRight.setOnClickListener(this);
        reback.setVisibility(View.GONE);
        llCar = (LinearLayout) findViewById(R.id.llCar);
        llBottom = (LinearLayout) findViewById(R.id.llBottom);
        lvPurchase = (ListView) findViewById(R.id.lvPurchase);
        tvTotalAmount = (TextView) findViewById(R.id.tvTotalAmount);
        tvSettlement = (TextView) findViewById(R.id.tvSettlement);

        tvDelPrice = (TextView) findViewById(R.id.tvDelPrice);
        tvTotalNum = (TextView) findViewById(R.id.tvTotalNum);
        tvTraficPrice = (TextView) findViewById(R.id.tvTraficPrice);
        tvCoinNum = (TextView) findViewById(R.id.tvCoinNum);
        tvRealPrice = (TextView) findViewById(R.id.tvRealPrice);
        tvDelShop = (TextView) findViewById(R.id.tvDelShop);
        tvDelShop.setOnClickListener(this);
        tvSettlement.setOnClickListener(this);

    }

    /**
     * Zero placeholders for item count, discount and freight; only the count is later updated by
     * addOrDelProduct.
     */
    private void setData() {
        tvTotalNum.setText(String.format(
                getResources().getString(R.string.purchase_num), "0"));
        tvDelPrice.setText(String.format(
                getResources().getString(R.string.purchase_pricedel), "0"));
        tvTraficPrice.setText(String.format(
                getResources().getString(R.string.purchase_traficprice), "0"));
    }

    @Override
    public void onClick(View v) {
        List<MemberOrder> result, left;
        Intent intent;
        switch (v.getId()) {
            case R.id.tvSettlement:
                // Matches the text written by addOrDelProduct, which is "0.00" whenever nothing
                // checked has a nonzero price.
                if (tvTotalAmount.getText().toString().equals("0.00")) {
                    ToastUtil.showShort(CarActivity.this, "无可结算的进货单");
                    return;
                }
                result = new ArrayList<MemberOrder>();
                left = new ArrayList<MemberOrder>();
                // Fully checked orders go to result as the same objects; for the rest, checked
                // products go to a copy in result and unchecked ones to a copy in left, and a part
                // with no products produces no order.
                for (MemberOrder order : list) {
                    if (order.getCheckFlag()) {
                        result.add(order);
                    } else {
                        // Serialized before splitting so each fromJson call builds an independent
                        // order from the same state, and setting one copy's product list cannot
                        // change the other copy or the cart entry.
                        String OrderJson = new Gson().toJson(order);
                        List<MemberOrderProduct> tmpResult = new ArrayList<MemberOrderProduct>();
                        List<MemberOrderProduct> tmpLeft = new ArrayList<MemberOrderProduct>();
                        List<MemberOrderProduct> productList = order
                                .getMemberOrderProducts();
                        for (MemberOrderProduct memberOrderProduct : productList) {
                            if (memberOrderProduct.getCheckFlag()) {
                                tmpResult.add(memberOrderProduct);
                            } else {
                                tmpLeft.add(memberOrderProduct);
                            }
                        }
                        if (tmpResult.size() > 0) {
                            MemberOrder memberOrder = new Gson().fromJson(
                                    OrderJson, MemberOrder.class);
                            memberOrder.setMemberOrderProducts(tmpResult);
                            result.add(memberOrder);
                        }
                        if (tmpLeft.size() > 0) {
                            MemberOrder memberOrder = new Gson().fromJson(
                                    OrderJson, MemberOrder.class);
                            memberOrder.setMemberOrderProducts(tmpLeft);
                            left.add(memberOrder);
                        }
                    }

                }
                // PayActivity receives the orders to pay, the orders that remain, and the payable
                // price and coin count as computed by the last recalculation.
                intent = new Intent(CarActivity.this, PayActivity.class);
                intent.putExtra("list", (Serializable) result);
                intent.putExtra("left", (Serializable) left);
                intent.putExtra("realPrice", realPrice);
                intent.putExtra("coinNum", coinNum);
                startActivity(intent);
                break;
            case R.id.tvDelShop:
                delShopOrderList();
                break;
            case R.id.tv_Right:
                // Toggles by comparing the button's label, and both branches leave exactly one of
                // the settle and delete buttons visible.
                if (tvRight.getText().toString().trim().equals("编辑")) {
                    tvSettlement.setVisibility(View.GONE);
                    tvDelShop.setVisibility(View.VISIBLE);
                    tvRight.setText("完成");
                } else {
                    tvSettlement.setVisibility(View.VISIBLE);
                    tvDelShop.setVisibility(View.GONE);
                    tvRight.setText("编辑");
                }
                break;

            default:
                break;
        }
    }
}
