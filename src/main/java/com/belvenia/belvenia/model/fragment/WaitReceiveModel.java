/*
 * An empty model that relies entirely on what BaseModel provides.
 */
package com.belvenia.belvenia.model.fragment;

import com.belvenia.belvenia.base.BaseModel;

public class WaitReceiveModel extends BaseModel{


}
