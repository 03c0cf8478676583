/*
 * Callback that receives oil price data after a successful request.
 */
package com.talveza.artifact.find.impl;

import com.talveza.artifact.find.model.OilPriceModel;

public interface ToDayOilPriceView {
    public void onGetOilPriceData(OilPriceModel model);
}
