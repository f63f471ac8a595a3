// Stand-in for the channel SDK's OrderInfo: it keeps what it is given.
package com.quicksdk.entity;

public class OrderInfo
{
	public String cpOrderID, goodsName, goodsID, extrasParams;
	public int count;
	public double amount;

	public void setCpOrderID(String cpOrderID) { this.cpOrderID = cpOrderID; }
	public void setGoodsName(String goodsName) { this.goodsName = goodsName; }
	public void setGoodsID(String goodsID) { this.goodsID = goodsID; }
	public void setCount(int count) { this.count = count; }
	public void setAmount(double amount) { this.amount = amount; }
	public void setExtrasParams(String extrasParams) { this.extrasParams = extrasParams; }
}
