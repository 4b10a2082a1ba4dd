/*
 * Holds one player's values as plain mutable state: int counters and String fields, each paired
 * with a getter and setter that only read or write that one field. No method computes, checks or
 * links values, so any rule between fields lives with callers. Because every field is public,
 * callers can skip the accessors, and both routes see the same state. Nothing is synchronized, so
 * an instance shared across threads needs outside coordination.
 */
package it.mg.android.quiz.model;

public class Player {

    /**
     * id starts at 0 and nothing here assigns it or checks that it is unique, so fresh instances
     * all share id 0 until setId or a direct write runs.
     */
    public int id;
    /**
     * name starts as the empty string, so getName returns non-null on a fresh instance; setName
     * stores whatever it gets, null included, with no trimming.
     */
    public String name = "";
    /**
     * scoreNow, score, scoreOk and scoreErr are independent ints starting at 0; no code keeps them
     * consistent, so score is never derived from the others, and a caller adding past
     * Integer.MAX_VALUE wraps silently to a negative value.
     */
    public int scoreNow;
    public int score;
    public int scoreOk;
    public int scoreErr;

    /**
     * codeOnline, codeOnlineName, codeOnlineStat and codeOnlineCountry are free-form Strings with
     * no format checked here.
     */
    public String codeOnline = "";
    public String codeOnlineName = "";
    public String codeOnlineStat = "";
    public String codeOnlineCountry = "";

    /**
     * Eleven ok/ko int pairs follow, one per letter A, B, D, E, F, G, H, I, L, M, N, all starting
     * at 0; each field is stored separately, so any sum of a pair, such as catAok 3 and catAko 2
     * giving 5, must be computed by the caller.
     */
    public int catAok;
    public int catAko;
    public int catBok;
    public int catBko;
    public int catDok;
    public int catDko;
    public int catEok;
    public int catEko;
    public int catFok;
    public int catFko;
    public int catGok;
    public int catGko;
    public int catHok;
    public int catHko;
    public int catIok;
    public int catIko;
    public int catLok;
    public int catLko;
    public int catMok;
    public int catMko;
    public int catNok;
    public int catNko;

    /**
     * lang and category start empty and are plain Strings; nothing here ties them to the letter
     * counters, so a caller picking a counter from category does that mapping itself.
     */
    public String lang = "";
    public String category = "";

    /**
     * The accessors for the four codeOnline fields only copy references; setting null replaces the
     * empty default, and later getters then return null.
     */
    public String getCodeOnlineStat() {
        return codeOnlineStat;
    }
    public void setCodeOnlineStat(String codeOnlineStat) {
        this.codeOnlineStat = codeOnlineStat;
    }
    public String getCodeOnlineCountry() {
        return codeOnlineCountry;
    }
    public void setCodeOnlineCountry(String codeOnlineCountry) {
        this.codeOnlineCountry = codeOnlineCountry;
    }
    public String getCodeOnlineName() {
        return codeOnlineName;
    }
    public void setCodeOnlineName(String codeOnlineName) {
        this.codeOnlineName = codeOnlineName;
    }
    public String getCodeOnline() {
        return codeOnline;
    }

    public void setCodeOnline(String codeOnline) {
        this.codeOnline = codeOnline;
    }
    /**
     * Each counter getter and setter reads or writes its field directly with no bounds check, so
     * negative values are kept as given.
     */
    public int getCatAok() {
        return catAok;
    }

    public void setCatAok(int catAok) {
        this.catAok = catAok;
    }

    public int getCatAko() {
        return catAko;
    }

    public void setCatAko(int catAko) {
        this.catAko = catAko;
    }

    public int getCatBok() {
        return catBok;
    }

    public void setCatBok(int catBok) {
        this.catBok = catBok;
    }

    public int getCatBko() {
        return catBko;
    }

    public void setCatBko(int catBko) {
        this.catBko = catBko;
    }

    public int getCatDok() {
        return catDok;
    }

    public void setCatDok(int catDok) {
        this.catDok = catDok;
    }

    public int getCatDko() {
        return catDko;
    }

    public void setCatDko(int catDko) {
        this.catDko = catDko;
    }

    public int getCatEok() {
        return catEok;
    }

    public void setCatEok(int catEok) {
        this.catEok = catEok;
    }

    public int getCatEko() {
        return catEko;
    }

    public void setCatEko(int catEko) {
        this.catEko = catEko;
    }

    public int getCatFok() {
        return catFok;
    }

    public void setCatFok(int catFok) {
        this.catFok = catFok;
    }

    public int getCatFko() {
        return catFko;
    }

    public void setCatFko(int catFko) {
        this.catFko = catFko;
    }

    public int getCatGok() {
        return catGok;
    }

    public void setCatGok(int catGok) {
        this.catGok = catGok;
    }

    public int getCatGko() {
        return catGko;
    }

    public void setCatGko(int catGko) {
        this.catGko = catGko;
    }

    public int getCatHok() {
        return catHok;
    }

    public void setCatHok(int catHok) {
        this.catHok = catHok;
    }

    public int getCatHko() {
        return catHko;
    }

    public void setCatHko(int catHko) {
        this.catHko = catHko;
    }

    public int getCatIok() {
        return catIok;
    }

    public void setCatIok(int catIok) {
        this.catIok = catIok;
    }

    public int getCatIko() {
        return catIko;
    }

    public void setCatIko(int catIko) {
        this.catIko = catIko;
    }

    /**
     * From N down to L the accessors appear in reverse letter order; each still touches only the
     * field in its own name.
     */
    public int getCatNko() {
        return catNko;
    }

    public void setCatNko(int catNko) {
        this.catNko = catNko;
    }

    public int getCatNok() {
        return catNok;
    }

    public void setCatNok(int catNok) {
        this.catNok = catNok;
    }

    public int getCatMko() {
        return catMko;
    }

    public void setCatMko(int catMko) {
        this.catMko = catMko;
    }

    public int getCatMok() {
        return catMok;
    }

    public void setCatMok(int catMok) {
        this.catMok = catMok;
    }

    public int getCatLko() {
        return catLko;
    }

    public void setCatLko(int catLko) {
        this.catLko = catLko;
    }

    public int getCatLok() {
        return catLok;
    }

    public void setCatLok(int catLok) {
        this.catLok = catLok;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * getScoreErr and getScoreOk return stored values only; nothing here updates them when score
     * or scoreNow changes.
     */
    public int getScoreErr() {
        return scoreErr;
    }

    public void setScoreErr(int scoreErr) {
        this.scoreErr = scoreErr;
    }

    public int getScoreOk() {
        return scoreOk;
    }

    public void setScoreOk(int scoreOk) {
        this.scoreOk = scoreOk;
    }

    public int getId(){
        return id;
    }
    public void setId(int id){
        this.id = id;
    }
    public String getName(){
        return name;
    }
    public void setName(String name){
        this.name = name;
    }
    /**
     * setScore and setScoreNow write separate fields, so changing one leaves the other untouched.
     */
    public int getScore(){
        return score;
    }
    public void setScore(int score){
        this.score = score;
    }
    public int getScoreNow() {
        return scoreNow;
    }

    public void setScoreNow(int scoreNow) {
        this.scoreNow = scoreNow;
    }

}
