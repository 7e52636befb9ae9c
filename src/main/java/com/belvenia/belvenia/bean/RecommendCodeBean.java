package com.belvenia.belvenia.bean;

import com.pellalio.baselib.base.BaseBean;

public class RecommendCodeBean extends BaseBean {
}
