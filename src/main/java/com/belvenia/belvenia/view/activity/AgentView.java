/*
 * Extends BaseView with three methods that receive results: two take a RecordsBean and one takes a
 * RecordAreaBean.
 */
package com.belvenia.belvenia.view.activity;

import com.belvenia.belvenia.base.BaseView;
import com.belvenia.belvenia.bean.RecordAreaBean;
import com.belvenia.belvenia.bean.RecordsBean;

public interface AgentView extends BaseView {
    void getRecordsSuccess(RecordsBean bean);

    void getRecordSuccess(RecordsBean bean);

    void getRecordAreaSuccess(RecordAreaBean bean);
}
