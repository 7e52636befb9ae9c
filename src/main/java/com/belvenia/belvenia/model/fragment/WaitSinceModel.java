/*
 * An empty model; everything it offers is inherited from BaseModel.
 */
package com.belvenia.belvenia.model.fragment;

import com.belvenia.belvenia.base.BaseModel;

public class WaitSinceModel extends BaseModel{


}
