/*
 * Holds the details of a single order (goods, spec, quantity, buyer and seller details, amount and
 * order type) and lets Android pass it between components as a Parcelable. writeToParcel flattens
 * the fields into a fixed sequence of strings, then ints and one float. CREATOR rebuilds a fresh
 * instance by reading that same sequence back. setHeader is the only setter that alters its input,
 * turning a relative path into a full address.
 */
package com.cyvelix.nt.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

public class OrderInfo implements Parcelable {
    private String title;
    private String spec;
    private String buyerRemarks;
    private String quantity;
    private String header;
    //收货人用户昵称
    private String buyer;
    //收货人手机号码
    private String buyerPhone;
    //收货人真实姓名
    private String buyerRealName;
    //收货地址
    private String buyerAddr;
    //卖家用户昵称
    private String seller;
    //卖家支付宝账号
    private String alipayAcc;
    private int orderId;
    private int goodsId;
    private int specId;
    private float amount;
    private int buyerId;
    private int sellerId;
    //订单类型
    private int orderType;

    @Override
    public int describeContents() {
        // Zero, because the parcel holds no file descriptors, only strings and numbers.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // header is written second although it is declared fifth; the read side follows this
        // written order, not the declaration order.
        parcel.writeString(title);
        parcel.writeString(header);
        parcel.writeString(spec);
        parcel.writeString(quantity);
        parcel.writeString(buyerRemarks);
        parcel.writeString(buyer);
        parcel.writeString(buyerPhone);
        parcel.writeString(buyerRealName);
        parcel.writeString(buyerAddr);
        parcel.writeString(seller);
        parcel.writeString(alipayAcc);
        // The ints and the float follow all eleven strings; readInt and readFloat on the other
        // side must meet them at the same positions.
        parcel.writeInt(orderId);
        parcel.writeInt(goodsId);
        parcel.writeInt(specId);
        parcel.writeFloat(amount);
        parcel.writeInt(buyerId);
        parcel.writeInt(sellerId);
        parcel.writeInt(orderType);
    }

    public static final Parcelable.Creator<OrderInfo> CREATOR = new Parcelable
            .Creator<OrderInfo>() {
        @Override
        public OrderInfo createFromParcel(Parcel source) {
            // Uses the implicit no-argument constructor and assigns fields directly, so setHeader
            // is skipped. The header comes back exactly as it was written, already prefixed if it
            // was first set through setHeader.
            OrderInfo mOrder = new OrderInfo();
            mOrder.title = source.readString();
            mOrder.header = source.readString();
            mOrder.spec = source.readString();
            mOrder.quantity = source.readString();
            mOrder.buyerRemarks = source.readString();
            mOrder.buyer = source.readString();
            mOrder.buyerPhone = source.readString();
            mOrder.buyerRealName = source.readString();
            mOrder.buyerAddr = source.readString();
            mOrder.seller = source.readString();
            mOrder.alipayAcc = source.readString();
            mOrder.orderId = source.readInt();
            mOrder.goodsId = source.readInt();
            mOrder.specId = source.readInt();
            mOrder.amount = source.readFloat();
            mOrder.buyerId = source.readInt();
            mOrder.sellerId = source.readInt();
            mOrder.orderType = source.readInt();
            return mOrder;
        }

        @Override
        public OrderInfo[] newArray(int i) {
            return new OrderInfo[i];
        }
    };

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getBuyerRemarks() {
        return buyerRemarks;
    }

    public void setBuyerRemarks(String buyerRemarks) {
        this.buyerRemarks = buyerRemarks;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getBuyer() {
        return buyer;
    }

    public void setBuyer(String buyer) {
        this.buyer = buyer;
    }

    public String getBuyerRealName() {
        return buyerRealName;
    }

    public void setBuyerRealName(String buyerRealName) {
        this.buyerRealName = buyerRealName;
    }

    public String getBuyerAddr() {
        return buyerAddr;
    }

    public void setBuyerAddr(String buyerAddr) {
        this.buyerAddr = buyerAddr;
    }

    public String getSeller() {
        return seller;
    }

    public String getAlipayAcc() {
        return alipayAcc;
    }

    public void setAlipayAcc(String alipayAcc) {
        this.alipayAcc = alipayAcc;
    }

    public void setSeller(String seller) {
        this.seller = seller;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public int getSpecId() {
        return specId;
    }

    public void setSpecId(int specId) {
        this.specId = specId;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public int getBuyerId() {
        return buyerId;
    }

    public void setBuyerId(int buyerId) {
        this.buyerId = buyerId;
    }

    public int getSellerId() {
        return sellerId;
    }

    public void setSellerId(int sellerId) {
        this.sellerId = sellerId;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        if (header != null && !header.toLowerCase(Locale.getDefault()).startsWith("http"))
        {
            this.header = "http://server.example/" + header;
        }else{
            this.header = header;
        }
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getBuyerPhone() {
        return buyerPhone;
    }

    public void setBuyerPhone(String buyerPhone) {
        this.buyerPhone = buyerPhone;
    }
}
