/*
 * Wraps a titled list of subjects and joins their subject ids into one semicolon-separated string,
 * the same way MultiArticleBvo joins article ids.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;

import java.util.List;

public class MultiSubjectBvo {

    public List<TopicListBean> getSubjects() {
        return subjects;
    }

    public void setSubjects(List<TopicListBean> subjects) {
        this.subjects = subjects;
    }

    List<TopicListBean> subjects;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    String title;

    /**
     * The first id is assigned and later ones are appended after ";". Example: subject ids s1 and
     * s2 give "s1;s2"; null or empty subjects give "".
     */
    public String getMultiSubjectIds() {
        String multiSubjectIds = "";
        if (subjects != null && subjects.size() > 0) {
            for (TopicListBean subject : subjects) {
                if (StringUtils.isNotBlank(multiSubjectIds))
                    multiSubjectIds += ";" + subject.getSubjectId();
                else
                    multiSubjectIds = subject.getSubjectId();
            }
        }
        return multiSubjectIds;
    }
}
