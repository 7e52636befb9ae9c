/*
 * Calls presenters from across the app's screens one at a time while the backend fails every
 * request. For each call it checks that the first thing reaching the view's error() is
 * Constants.MSG_NET_ERROR. Each @Test method groups the calls for one area of the app and starts
 * from its own fresh install. Within a method, every fails call builds its own presenter with a
 * recording view and turns the server failure on only for that call. Because of this, errors from
 * one call never carry over into the next.
 */
package com.belvenia.belvenia.presenter;

import com.belvenia.belvenia.TestSupport;
import com.belvenia.belvenia.presenter.activity.*;
import com.belvenia.belvenia.presenter.fragment.*;
import com.pellalio.baselib.common.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;

/** A request that fails (no answer from the server) reaches the screen's error(), which tells the user. */
@RunWith(RobolectricTestRunner.class)
public class FailedRequestTest {
    /**
     * An empty temporary file, made again for each test, which the upload calls send. Its content
     * plays no part, because the upload request fails like every other request.
     */
    private File photo;

    @Before
    public void setUp() throws IOException {
        // Clears the stored settings and resets the backend, so no token or data left by an
        // earlier test in the same sandbox changes what these calls send.
        TestSupport.freshInstall();
        photo = File.createTempFile("photo", ".jpg");
    }

    /**
     * The assertion message is the presenter's simple name, so a mismatch names the presenter that
     * reported something else. A call that reports nothing within ten seconds fails inside
     * errorsWhileDown with a timeout instead.
     */
    private static <P> void fails(Class<P> presenter, Consumer<P> call) {
        // Only the first error is compared. errorsWhileDown returns as soon as one is recorded,
        // and anything reported after that is not looked at.
        assertEquals(presenter.getSimpleName(), Constants.MSG_NET_ERROR, TestSupport.errorsWhileDown(presenter, call).get(0));
    }

    /**
     * Splitting the calls over several test methods means a failure in one group still lets the
     * groups in the other methods run, each after its own setUp.
     */
    @Test
    public void addressesAgentArticlesAndCodeLogin() {
        // Repeated lines for one class still build a new presenter each time, through that class's
        // first public constructor.
        fails(AddLocationPresenter.class, p -> p.getProvince());
        fails(AddLocationPresenter.class, p -> p.getCity(1));
        fails(AddLocationPresenter.class, p -> p.getArea(1));
        // The address values only have to let the call get as far as sending. If the presenter
        // turned them down first, its error would differ from the network message and the
        // assertion would fail.
        fails(AddLocationPresenter.class, p -> p.addAddress("张三", "13800000001", "1", "2", "3", "中山路1号", "1", "0,0,0", "200000"));
        fails(AddLocationPresenter.class, p -> p.editAddress("1", "张三", "13800000001", "1", "2", "3", "中山路1号", "1", "0,0,0", "200000"));
        fails(AddLocationPresenter.class, p -> p.editAddressY("1", "张三", "13800000001", "1", "2", "3", "中山路1号", "0,0,0", "200000"));
        fails(AddLocationPresenter.class, p -> p.addAddressY("张三", "13800000001", "1", "2", "3", "中山路1号", "0,0,0", "200000"));
        fails(AddLocationPresenter.class, p -> p.joinAddress("张三", "13800000001", "1", "2", "3", "中山路1号", "1", "", ""));
        fails(AgentPresenter.class, p -> p.getRecords());
        fails(AgentPresenter.class, p -> p.getRecord());
        fails(AgentPresenter.class, p -> p.getRecordArea());
        fails(ArticleDetailPresenter.class, p -> p.getArticleDetail("1"));
        fails(ArticleDetailPresenter.class, p -> p.getArticleComment("1"));
        fails(ArticleDetailPresenter.class, p -> p.getArticleCommentNum("1"));
        fails(ArticleDetailPresenter.class, p -> p.wtriteComment("好文", 1));
        // Both code login steps must report the network message, not a complaint about the number
        // or the code.
        fails(CodeLoginPresenter.class, p -> p.getCode("13800000001"));
        fails(CodeLoginPresenter.class, p -> p.login("13800000001", "123456"));
        fails(ForgetPswPresenter.class, p -> p.getCode("13800000001"));
        fails(ForgetPswPresenter.class, p -> p.forget("13800000001", "123456", "654321", "654321"));
    }

    @Test
    public void walletMessagesPaymentAndPasswordLogin() {
        // The wallet calls send their amounts and passwords as given. Only the failed request is
        // under test, not the values.
        fails(MoneyPresenter.class, p -> p.transfer("10", "2", "123456", "123456"));
        fails(MoneyPresenter.class, p -> p.withDraw("1", "10"));
        fails(MoneyPresenter.class, p -> p.withDrawS("10"));
        fails(MoneyPresenter.class, p -> p.getBank());
        fails(MoneyPresenter.class, p -> p.getUsers());
        fails(MoneyPresenter.class, p -> p.getCode("13800000001"));
        fails(MsgPresenter.class, p -> p.getMsg(10, 0));
        fails(OrderWaitPayPresenter.class, p -> p.getOrder("1"));
        fails(OrderWaitPayPresenter.class, p -> p.cancel("1"));
        // Plain numeric arguments are passed only so the call can be made. No answer is ever read,
        // so their meaning plays no part.
        fails(OrderWaitPayPresenter.class, p -> p.pay(1, 1, 0, "123456", 0, "1"));
        fails(OrderWaitPayPresenter.class, p -> p.confirm(1, 1, 0, 0, "1"));
        fails(OrderWaitPayPresenter.class, p -> p.payOther("1", "token"));
        fails(PayPswPresenter.class, p -> p.getCode("13800000001"));
        fails(PayPswPresenter.class, p -> p.setPayPsw("13800000001", "123456", "654321", "654321"));
        // Password login goes through the same failing path as the data calls.
        fails(PswLoginPresenter.class, p -> p.login("13800000001", "123456"));
        fails(ScorePresenter.class, p -> p.getScore(10, 0));
        fails(SetNicknamePresenter.class, p -> p.setName("小明"));
        fails(SuggestPresenter.class, p -> p.suggest("建议"));
    }

    @Test
    public void bankCardsCheckoutProfileAndPointsShop() {
        fails(BankCardDetailsPresenter.class, p -> p.modifyBank("13800000001", "1", "张三", "工商银行", "支行", "110101199001011234", "6222000000000000"));
        fails(BankCardDetailsPresenter.class, p -> p.addBank("13800000001", "张三", "工商银行", "支行", "110101199001011234", "6222000000000000"));
        // Phone binding is checked both for its code request and for the binding itself.
        fails(BindPhonePresenter.class, p -> p.bindPhone("13800000001", "123456", "654321", "654321"));
        fails(BindPhonePresenter.class, p -> p.getCode("13800000001"));
        fails(MakeSurePresenter.class, p -> p.getAddress());
        fails(MakeSurePresenter.class, p -> p.getOrder());
        fails(MakeSurePresenter.class, p -> p.confirm(0, 0, "1", 0, 1));
        fails(MakeSurePresenter.class, p -> p.confirmPay(0, 1, "1", 0, 1, "123456"));
        fails(MakeSurePresenter.class, p -> p.pay("1", "1"));
        fails(MakeSurePresenter.class, p -> p.confirmPayOther(0, 0, "1", 1, 1));
        // Sends the empty temporary file made in setUp, and the upload request fails like the
        // rest.
        fails(MyInformationPresenter.class, p -> p.file(photo));
        fails(MyInformationPresenter.class, p -> p.getUsers());
        fails(MyInformationPresenter.class, p -> p.updateAvatar("/upload/a.png"));
        fails(MyInformationPresenter.class, p -> p.updateCid("cid"));
        fails(ScoreShopPresenter.class, p -> p.getScoreList());
        fails(ScoreShopPresenter.class, p -> p.getBanner());
        fails(SetSexPresenter.class, p -> p.setSex("1"));
        fails(TranscationDetailsPresenter.class, p -> p.getTransfer(10, 0));
        fails(TranscationDetailsPresenter.class, p -> p.getWithDraw(10, 0));
    }

    @Test
    public void profileSettingsAssessmentsJoinBuyAndCart() {
        fails(InvitationCodePresenter.class, p -> p.referee("ABC123"));
        // The profile update takes several ints next to the name and the birth date. All of them
        // just have to get the call as far as the request.
        fails(PersonInformationPresenter.class, p -> p.updateUsers("小明", 1, "1990-01-01", 1, 2, 3));
        fails(PersonInformationPresenter.class, p -> p.getProvince());
        fails(PersonInformationPresenter.class, p -> p.getCity(1));
        fails(PersonInformationPresenter.class, p -> p.getArea(1));
        // Logout is a request here too, so even with no token after the fresh install it must
        // report the network message.
        fails(SettingPresenter.class, p -> p.logout());
        fails(AgreementPresenter.class, p -> p.agreement(1));
        fails(AssessPresenter.class, p -> p.getOrder("1"));
        fails(AssessPresenter.class, p -> p.file(photo));
        fails(AssessPresenter.class, p -> p.comment(new String[]{"1"}, "1", new String[]{"好"}, new String[]{""}));
        fails(JoinBuyPresenter.class, p -> p.joinGood());
        fails(JoinBuyPresenter.class, p -> p.joinBuy("1", "1"));
        fails(OrderWaitSendPresenter.class, p -> p.getOrder("1"));
        fails(OrderWaitSendPresenter.class, p -> p.remind("1"));
        fails(SetBirthPresenter.class, p -> p.setBirth("1990-01-01"));
        fails(ShopCartPresenter.class, p -> p.getCart());
        fails(ShopCartPresenter.class, p -> p.editCart("1", 2));
        // Array arguments carry a single id, which is enough for the call to build its request.
        fails(ShopCartPresenter.class, p -> p.deleCart(new String[]{"1"}));
        fails(ShopCartPresenter.class, p -> p.buy(new String[]{"1"}));
    }

    @Test
    public void pickupAddressesPostsAndOrderDetails() {
        // This group covers pickup, post and address screens. Each line is checked on its own,
        // like the groups above.
        fails(TransferPresenter.class, p -> p.getExpress("1"));
        fails(AllAssessPresenter.class, p -> p.getComment("1"));
        fails(CheckIdentityPresenter.class, p -> p.getCode("13800000001"));
        fails(CheckIdentityPresenter.class, p -> p.checkCode("13800000001", "123456"));
        fails(OrderWaitSincePresenter.class, p -> p.getOrder("1"));
        fails(OrderWaitSincePresenter.class, p -> p.receive("1"));
        // The post screen uploads the temporary file first, then sends image paths as plain
        // strings in the next line.
        fails(PostPresenter.class, p -> p.file(photo));
        fails(PostPresenter.class, p -> p.postImg("/upload/a.png", "/upload/b.png"));
        fails(SetLocationPresenter.class, p -> p.getAddress());
        fails(SetLocationPresenter.class, p -> p.getMyAddressY());
        fails(SetLocationPresenter.class, p -> p.deleteAddress("1"));
        fails(SetLocationPresenter.class, p -> p.deleteAddressY("1"));
        fails(SetLocationPresenter.class, p -> p.dftAddress("1"));
        fails(WeShopPresenter.class, p -> p.getArticle());
        fails(AllLocationPresenter.class, p -> p.getAddress());
        fails(AllLocationPresenter.class, p -> p.setAddress("1"));
        // The join application sends a phone number, a code, a name and an identity number. As
        // elsewhere, only the failed request is checked.
        fails(JoinInPresenter.class, p -> p.applicants("13800000001", "123456", "张三", "110101199001011234"));
        fails(JoinInPresenter.class, p -> p.getCode("13800000001"));
        fails(OrderCancelPresenter.class, p -> p.getOrder("1"));
    }

    @Test
    public void ordersRechargeAgentTermsAndProductDetail() {
        fails(OrderWaitReceivePresenter.class, p -> p.getOrder("1"));
        fails(OrderWaitReceivePresenter.class, p -> p.receive("1"));
        fails(OrderWaitRecommendPresenter.class, p -> p.getOrder("1"));
        fails(BankCardPresenter.class, p -> p.getBank());
        fails(BankCardPresenter.class, p -> p.deleteBank("1"));
        fails(OrderFormPresenter.class, p -> p.getListZT(10, 0, ""));
        fails(OrderFormPresenter.class, p -> p.getListMoney("1"));
        // The three recharge calls are separate lines, so each gets a fresh presenter and its own
        // period of server failure.
        fails(RechargePresenter.class, p -> p.pay("10"));
        fails(RechargePresenter.class, p -> p.getMoney());
        fails(RechargePresenter.class, p -> p.recharge("1", "1"));
        fails(JoinPresenter.class, p -> p.agreement(1));
        fails(JoinPresenter.class, p -> p.makeSure(1));
        // The WeChat registration values are plain strings here, and no WeChat sign-in takes
        // place.
        fails(LoginPresenter.class, p -> p.WXregister("openid", "小明", "token", "unionid", ""));
        fails(OrderListPresenter.class, p -> p.getOrderList(10, 0, "1"));
        fails(OrderPresenter.class, p -> p.getOrderNum());
        fails(ScoreDetailPresenter.class, p -> p.getGoodsDetail("1"));
        fails(ScoreDetailPresenter.class, p -> p.getComment("1"));
        fails(ScoreDetailPresenter.class, p -> p.addCart("1", 1));
        fails(ScoreDetailPresenter.class, p -> p.buy("1", 1, "1"));
        fails(ScoreDetailPresenter.class, p -> p.getCart());
        fails(MoneyDetailPresenter.class, p -> p.getBalance(1, 0));
        fails(RecommendCodePresenter.class, p -> p.getQCode("ABC123"));
    }

    /**
     * The main screen's tabs use presenters from the fragment package, built the same way with
     * nothing but a view.
     */
    @Test
    public void tabsOfTheMainScreen() {
        fails(MyPresenter.class, p -> p.getUsers());
        fails(MyPresenter.class, p -> p.getOrderNum());
        fails(MyPresenter.class, p -> p.getMsgNum());
        fails(MyPresenter.class, p -> p.getStatus());
        fails(SinceLocationPresenter.class, p -> p.getProvince());
        fails(SinceLocationPresenter.class, p -> p.getCity(1));
        fails(SinceLocationPresenter.class, p -> p.getArea(1));
        fails(SinceLocationPresenter.class, p -> p.getSinceAddress("1"));
        fails(SinceLocationPresenter.class, p -> p.setAddressY("1"));
        fails(IncludeRankPresenter.class, p -> p.getRankA());
        fails(IncludeRankPresenter.class, p -> p.getMyRankA());
        fails(StarRankPresenter.class, p -> p.getRankS());
        fails(StarRankPresenter.class, p -> p.getMyRankS());
        // Several calls on AllOrderPresenter follow in a row. Each builds a new presenter, so none
        // waits on another's error.
        fails(AllOrderPresenter.class, p -> p.getAllOrder(0, 5, 0, 0));
        fails(AllOrderPresenter.class, p -> p.remind("1"));
        fails(AllOrderPresenter.class, p -> p.cancel("1"));
        fails(AllOrderPresenter.class, p -> p.receive("1"));
        fails(AllOrderPresenter.class, p -> p.since("1"));
        fails(RecommendPersonPresenter.class, p -> p.getRecommendPerson());
        fails(RecommendStorePresenter.class, p -> p.getRecommendStore());
        fails(HomePagePresenter.class, p -> p.getBanner());
        fails(HomePagePresenter.class, p -> p.getGoods());
        fails(HomePagePresenter.class, p -> p.getUsers());
    }
}
