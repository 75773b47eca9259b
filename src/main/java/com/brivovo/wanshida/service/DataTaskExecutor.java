/*
 * Turns a numeric request code into one ShopApi call and writes the outcome into the Message that
 * runTask later hands to TaskHandler. Each case reads its string arguments from request.params,
 * calls the matching ShopApi method, and copies the list or object it needs from the parsed
 * response into msg.obj. The response itself is kept only so its dataState can be read at the end.
 * After the switch, arg2 is set to 2 when msg.obj is null, or to the response's dataState
 * otherwise. The caller receives these values as the status argument of onResult.
 */
package com.brivovo.wanshida.service;

import android.content.Context;
import android.os.Message;

import com.brivovo.wanshida.custom.DebugLog;
import com.brivovo.wanshida.custom.NetworkUtil;
import com.brivovo.wanshida.model.ResultWrapper;
import com.brivovo.wanshida.response.BannerListParser;
import com.brivovo.wanshida.response.AdvertisementResponse;
import com.brivovo.wanshida.response.BaseResponse;
import com.brivovo.wanshida.response.CachedListLoader;
import com.brivovo.wanshida.response.CardLevelListParser;
import com.brivovo.wanshida.response.DishDetailParser;
import com.brivovo.wanshida.response.DishListParser;
import com.brivovo.wanshida.response.DishUpdateListParser;
import com.brivovo.wanshida.response.GoodsSyncParser;
import com.brivovo.wanshida.response.GiftCatalogResponse;
import com.brivovo.wanshida.response.GiftDetailResponse;
import com.brivovo.wanshida.response.GiftListResponse;
import com.brivovo.wanshida.response.MenuListResponse;
import com.brivovo.wanshida.response.MenuResponse;
import com.brivovo.wanshida.response.MyCardInfoParser;
import com.brivovo.wanshida.response.OrderListParser;
import com.brivovo.wanshida.response.OrderListResponse;
import com.brivovo.wanshida.response.PromotionListParser;
import com.brivovo.wanshida.response.PromotionParser;
import com.brivovo.wanshida.response.SuggestionListResponse;

import java.util.ArrayList;

public final class DataTaskExecutor implements TaskExecutor {

    /**
     * Runs on GetDataService's worker thread through runTask. Any exception thrown here, including
     * a ClassCastException from a parameter that is not a String, is caught in runTask, which then
     * sends arg2 = 2.
     */
    @Override
    public final void execute(Context context, ApiRequest request, Message msg)
    {
        BaseResponse response;
        switch(request.code)
        {
        // Code 0 fetches the shop index ads, and msg.obj receives the advertisement collection.
        case 0:
        	 AdvertisementResponse adResponse = ShopApi.getShopIndexAds();
             response = adResponse;
             if(adResponse != null)
                 msg.obj = adResponse.getAdvertisements();
             else
                 response = null;
            break;
        // Code 1 fetches the goods type menus. The value read under "pageIndex" is not passed to
        // the call.
        case 1:
        	Object pageIndex = request.params.get("pageIndex");
             MenuResponse dataResponse = ShopApi.getGoodsTypes();
             response = dataResponse;
             if(dataResponse != null)
                 msg.obj = dataResponse.getMenus();
             else
            	 response = null;
            break;
        // Code 150 syncs goods from the URL under "dishUrl", and the dishes become msg.obj.
        case 150:
            GoodsSyncParser dishUrlResponse = ShopApi.syncGoods((String)request.params.get("dishUrl"));
            response = dishUrlResponse;
            if(dishUrlResponse != null)
                msg.obj = dishUrlResponse.getDishes();
            else
                response = null;
            break;
        // Code 3 wraps the goods list in a ResultWrapper marked successful. When the call returns
        // null, rw is never stored, so msg.obj stays null and arg2 ends as 2.
        case 3:
             String pageNumber = (String)request.params.get("pageIndex");
             DishUpdateListParser dishUpdateListResponse = ShopApi.getGoodsList((String)request.params.get("class1_id"), (String)request.params.get("class2_id"), pageNumber);
             response = dishUpdateListResponse;
             ResultWrapper rw = new ResultWrapper();
             if(dishUpdateListResponse != null)
             {
                 rw.list = dishUpdateListResponse.getDishes();
                 rw.success = true;
                 msg.obj = rw;
             } else
             {
                 response = null;
             }
            break;
        case 4:
             MenuListResponse giftTypeListResponse = ShopApi.getGiftTypes();
             response = giftTypeListResponse;
             if(giftTypeListResponse != null)
                 msg.obj = giftTypeListResponse.getMenus();
             else
                 response = null;
            break;
        case 5:
             // The activity list takes its page under "current_page", not "pageIndex", so callers
             // must use that key for code 5.
             PromotionListParser promotionListResponse = ShopApi.getActivities((String)request.params.get("current_page"));
             response = promotionListResponse;
             if(promotionListResponse != null)
                 msg.obj = promotionListResponse.getResult();
             else
                 response = null;
            break;
        case 6:
             // The gift list takes its arguments in the order page, class1_id, class2_id. Case 3
             // takes the class ids first and the page last.
             GiftCatalogResponse giftCatalogResponse = ShopApi.getGiftList((String)request.params.get("pageIndex"), (String)request.params.get("class1_id"), (String)request.params.get("class2_id"));
             response = giftCatalogResponse;
             if(giftCatalogResponse != null)
                 msg.obj = giftCatalogResponse.getCatalog();
             else
                 response = null;
            break;
        case 7:
             GiftDetailResponse giftDetailResponse = ShopApi.getGiftDetail((String)request.params.get("giftID"));
             response = giftDetailResponse;
             if(giftDetailResponse != null)
                 msg.obj = giftDetailResponse.getGiftDetail();
             else
                 response = null;
            break;
        case 8:
             OrderListParser orderListResponse = ShopApi.getMyBookings();
             response = orderListResponse;
             if(orderListResponse != null)
                 msg.obj = orderListResponse.getOrders();
             else
                 response = null;
            break;
        case 9:
             // Code 9 reads the dishes of one order, identified by "orderId".
             DishListParser dishListResponse = ShopApi.getOrderDetail((String)request.params.get("orderId"));
             response = dishListResponse;
             if(dishListResponse != null)
                 msg.obj = dishListResponse.getDishes();
             else
                 response = null;
            break;
        // Code 10 reads items through a loader built from the context. response is always null
        // here, so arg2 is never taken from dataState. It becomes 2 if no items were set, and
        // otherwise keeps the value it had on entry.
        case 10:
             CachedListLoader listLoader = ShopApi.getCachedListLoader(context);
             if(listLoader != null)
                 msg.obj = listLoader.getItems();
             response = null;
            break;
 
        case 11:
             SuggestionListResponse suggestionListResponse = ShopApi.getMyMessages();
             response = suggestionListResponse;
             if(suggestionListResponse != null)
                 msg.obj = suggestionListResponse.getSuggestions();
             else
                 response = null;
            break;
        case 12:
             DishDetailParser dishDetailResponse = ShopApi.getGoodsDetail((String)request.params.get("productId"));
             response = dishDetailResponse;
             if(dishDetailResponse != null)
                 msg.obj = dishDetailResponse.getDishDetail();
             else
                 response = null;
            break;
        case 14:
        	// For codes 14 and 15 the whole response object becomes msg.obj, not a list taken out
        	// of it.
        	response = ShopApi.getBranchInfo();
            if(response != null)
                msg.obj = response;
            else
                response = null;
            break;
        case 15:
        	response = ShopApi.getShopNews();
             if(response != null)
                 msg.obj = response;
             else
                 response = null;
            break;
        case 17:
             // When getNetworkType returns 0, no call is made and msg.obj stays null. arg2
             // therefore becomes 2, not the 1 that runTask uses when the network is unavailable.
             if(NetworkUtil.getNetworkType(context)==0)
        	 {
                 msg.obj = null;
      			 response = null;
        	 }
             
        	 else{
	        	 MyCardInfoParser myCardInfoResponse = ShopApi.getMyCard((String)request.params.get("uid"));
	        	 response = myCardInfoResponse;
	        	 if(myCardInfoResponse != null)
	        		 msg.obj = myCardInfoResponse.getCard();
	        	 else
	        		 response = null;
        	 }
            break;
       case 33:
    	   // Code 33 uses the same network check before fetching one promotion by "privilegeId".
    	   if(NetworkUtil.getNetworkType(context)==0)
    	   {
             msg.obj = null;
  			 response = null;
    	   }
    	   else{

	             PromotionParser myPromotionInfo = ShopApi.getPromotionDetail((String)request.params.get("privilegeId"));
	             response = myPromotionInfo;
	             if(myPromotionInfo != null)
	            	 msg.obj = myPromotionInfo.getPromotion();
	             else
	                 response = null;
    	     }
           break;
       case 34:
    	   // Code 34 always leaves msg.obj non-null. On success it holds the welcome items with
    	   // arg1 = 2. On failure it holds an empty list with response null, so neither branch of
    	   // the final check runs and arg2 keeps its entry value instead of 2.
    	   ArrayList emptyList = new ArrayList();
           BannerListParser activityListResponse = ShopApi.getWelcomeInfo();
           response = activityListResponse;
           if(activityListResponse != null){
        	   msg.obj = activityListResponse.getItems();
        	   msg.arg1 = 2;
           }
           else
           {
               msg.obj = emptyList;
               response = null;
           }
          break;
       case 36:
    	   // Code 36 uses the same network check before fetching the membership card levels.
    	   if(NetworkUtil.getNetworkType(context)==0)
    	   {
             msg.obj = null;
  			 response = null;
    	   }
    	   else{
	             CardLevelListParser cardLevelListParser = ShopApi.getMembershipCardTypes();
	             response = cardLevelListParser;
	             if(cardLevelListParser != null)
	             {
	                 msg.obj = cardLevelListParser.getLevels();
	             } else
	             {
	                 response = null;
	             }
    	     }
            break;
       case 37:
             // Gift search passes the strings stored under "keywords", "integralCount" and
             // "pageIndex" in that order.
             GiftListResponse giftListResponse = ShopApi.searchGifts((String)request.params.get("keywords"), (String)request.params.get("integralCount"), (String)request.params.get("pageIndex"));
             response = giftListResponse;
             if(giftListResponse != null)
                     msg.obj = giftListResponse.getGifts();
             else
                 response = null;
            break;
        case 38:
             // Code 38 returns the gift exchange records for one page.
             OrderListResponse exchangeRecords = ShopApi.getGiftExchangeRecords((String)request.params.get("pageIndex"));
             response = exchangeRecords;
             if(exchangeRecords != null)
                 msg.obj = exchangeRecords.getOrders();
             else
                 response = null;
            break;
        // An unknown code leaves msg.obj unset, so the final check reports arg2 = 2.
        default:
            response = null;
            break;
        }
        // Example: for code 0 with ads returned, arg2 is set to the response's dataState. If
        // getAdvertisements() returns null, arg2 is 2 even though the call succeeded.
        if(msg.obj == null)
            msg.arg2 = 2;
        else
        if(response != null)
        {
            msg.arg2 = response.dataState;
            DebugLog.logVerbose("ObjFatory", "dataState:" + msg.arg2);
        }
    }
}
