/*
 * Callback that receives a successfully fetched page of activities.
 */
package com.talveza.artifact.find.impl;

import com.talveza.artifact.find.model.ActivitiesCenterModel;

public interface ActivitiesCenterView {
    public void onGetActivitiesData(ActivitiesCenterModel model);
}
