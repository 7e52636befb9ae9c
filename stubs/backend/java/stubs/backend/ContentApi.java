// Stand-in for the app's backend server, written from the app's callers (HttpInterfaces, presenters, activities); not the real server.
package stubs.backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubs.backend.Store.Article;
import stubs.backend.Store.ArticleComment;
import stubs.backend.Store.Message;
import stubs.backend.Store.User;

import static stubs.backend.Backend.fail;
import static stubs.backend.Backend.m;
import static stubs.backend.Backend.ok;
import static stubs.backend.Backend.okFlat;

/**
 * Messages, feedback and the shop-school articles: the message list (a page read
 * marks its messages read, so /v1/message-count drops), feedback, articles with detail, comment
 * list, comment count and new comments. Shapes follow MsgBean, ArticleBean, ArticleDetailBean,
 * ArticleCommentBean and ArticleCommentNumBean.
 */
class ContentApi {
    static final int MAX_COMMENT = 200, MAX_SUGGESTION = 500;
    private final Backend b;
    private final Store s;

    ContentApi(Backend b, Store s) { this.b = b; this.s = s; }

    void register() {
        b.route("GET", "/v1/users/message", true, this::messages);
        b.route("POST", "/v1/user/suggest", true, this::suggest);
        b.route("GET", "/v1/users/supplier-article", true, r -> ok("获取成功", articles()));
        b.route("GET", "/v1/users/article-detail/{id}", true, this::detail);
        b.route("POST", "/v1/users/comment-list/{id}", true, r -> ok("获取成功", comments(article(r.var("id")))));
        b.route("POST", "/v1/users/comment-sum/{id}", true, r -> ok("获取成功", String.valueOf(comments(article(r.var("id"))).size())));
        b.route("POST", "/v1/users/article-comment", true, this::addComment);
    }

    /** GET /v1/users/message (num, page): newest first; the messages on the page become read. */
    private Object messages(Backend.Req r) {
        List<Message> mine = new ArrayList<>();
        for (Message x : s.messages) if (x.user_id == r.user.id) mine.add(0, x);
        mine.sort((x, y) -> x.created_at != y.created_at ? Integer.compare(y.created_at, x.created_at) : Integer.compare(y.id, x.id));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Message x : Backend.page(mine, r)) {
            out.add(m("id", x.id, "title", x.title, "content", x.content, "created_at", x.created_at, "read", x.read ? 1 : 0));
            x.read = true;
        }
        return ok("获取成功", out);
    }

    /** POST /v1/user/suggest (suggest): kept for the operators; the same text twice in a row is refused. */
    private Object suggest(Backend.Req r) {
        String text = r.need("suggest", "请输入您的意见或建议");
        if (text.length() > MAX_SUGGESTION) throw fail("反馈内容不能超过" + MAX_SUGGESTION + "个字");
        for (int i = s.suggestions.size() - 1; i >= 0; i--) {
            Store.Suggestion x = s.suggestions.get(i);
            if (x.user_id == r.user.id) { if (x.text.equals(text)) throw fail("请勿重复提交相同的反馈"); break; }
        }
        Store.Suggestion x = new Store.Suggestion();
        x.user_id = r.user.id; x.text = text; x.created = Store.now();
        s.suggestions.add(x);
        return ok("感谢您的反馈，我们会尽快处理");
    }

    private Article article(String id) {
        for (Article a : s.articles) if (String.valueOf(a.id).equals(id == null ? "" : id.trim())) return a;
        throw fail("文章不存在或已下架");
    }

    /** ArticleBean.DataBean, newest first. */
    private List<Map<String, Object>> articles() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Article a : s.articles) out.add(m("id", a.id, "title", a.title, "img", a.img, "summary", a.summary, "author", a.author,
                "views", a.views, "comment_count", comments(a).size(), "created_at", (int) a.created));
        out.sort((x, y) -> Integer.compare((Integer) y.get("created_at"), (Integer) x.get("created_at")));
        return out;
    }

    /** ArticleDetailBean, flat; created_at as numeric text; each read counts a view. */
    private Object detail(Backend.Req r) {
        Article a = article(r.var("id"));
        a.views++;
        return okFlat("获取成功", m("id", a.id, "title", a.title, "content", a.content, "author", a.author, "views", a.views,
                "created_at", String.valueOf(a.created)));
    }

    /** ArticleCommentBean.DataBean, newest first; the writer's current nickname and avatar. */
    private List<Map<String, Object>> comments(Article a) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (ArticleComment c : s.articleComments) {
            if (c.article_id != a.id) continue;
            User u = s.users.get(c.user_id);
            out.add(0, m("id", c.id, "nickname", u.nickname, "avatar", u.avatar, "content", c.content, "created_at", (int) c.created));
        }
        out.sort((x, y) -> Integer.compare((Integer) y.get("created_at"), (Integer) x.get("created_at")));
        return out;
    }

    /** POST /v1/users/article-comment (content, articleid). */
    private Object addComment(Backend.Req r) {
        Article a = article(r.str("articleid"));
        String text = r.need("content", "评论不能为空");
        if (text.length() > MAX_COMMENT) throw fail("评论不能超过" + MAX_COMMENT + "个字");
        ArticleComment c = new ArticleComment();
        c.id = s.nextMisc++; c.article_id = a.id; c.user_id = r.user.id; c.content = text; c.created = Store.now();
        s.articleComments.add(c);
        return ok("评论成功");
    }
}
