/*
 * Welcome-screen callbacks: ad data found, data missing, and logo data.
 */
package com.talveza.artifact.login.impl;

import com.talveza.artifact.login.model.WelcomeModel;

public interface WelcomeView {
	
    public void onSuccessData(WelcomeModel welcomeModel);
    public void onFailData();
    public void welcomeLogo(WelcomeModel welcomeModel);
}
