/*
 * Holds one record of player values as public mutable fields with getter and setter pairs, and
 * every accessor only reads or writes its own field. Counters come as ok/ko int pairs per letter
 * in three groups, unsuffixed, with suffix _ita and with suffix _esp, plus a statOnline int.
 * Identity values and score and scoreCat are Strings, so no arithmetic or validation happens here.
 * Nothing computes, checks or synchronizes, and public fields let callers skip the accessors, so
 * any rule among the values lives outside this class.
 */
package it.mg.android.quiz.model;

public class PlayerOnline {

    /**
     * id is an int starting at 0 while idPhone is a separate String starting empty; nothing here
     * links the two or checks either one for uniqueness.
     */
    public int id;
    public String idPhone = "";
    public String name = "";
    /**
     * score and scoreCat are Strings, not ints as in Player, so a caller comparing or adding them
     * must convert them first and handle text that is not a number.
     */
    public String score = "";
    public String scoreCat = "";
    /**
     * country and category start empty, so their getters return non-null until a caller stores
     * null.
     */
    public String  country = "";
    public String  category = "";

    /**
     * This first group has ten ok/ko pairs for letters B, D, E, F, G, H, I, L, M, N; the A pair
     * sits further down with its own _ita and _esp variants, so code walking the fields by letter
     * must look in both places.
     */
    public int b_ok;
    public int b_ko;
    public int d_ok;
    public int d_ko;
    public int e_ok;
    public int e_ko;
    public int f_ok;
    public int f_ko;
    public int g_ok;
    public int g_ko;
    public int h_ok;
    public int h_ko;
    public int i_ok;
    public int i_ko;
    public int l_ok;
    public int l_ko;
    public int m_ok;
    public int m_ko;
    public int n_ok;
    public int n_ko;

    /**
     * The _ita group repeats the same ten letters as separate fields; writing b_ok leaves b_ok_ita
     * unchanged, so no group is a total of the others unless callers keep it so, and b_ok_ita 4
     * with b_ok_esp 1 beside b_ok 0 is a valid state.
     */
    public int b_ok_ita;
    public int b_ko_ita;
    public int d_ok_ita;
    public int d_ko_ita;
    public int e_ok_ita;
    public int e_ko_ita;
    public int f_ok_ita;
    public int f_ko_ita;
    public int g_ok_ita;
    public int g_ko_ita;
    public int h_ok_ita;
    public int h_ko_ita;
    public int i_ok_ita;
    public int i_ko_ita;
    public int l_ok_ita;
    public int l_ko_ita;
    public int m_ok_ita;
    public int m_ko_ita;
    public int n_ok_ita;
    public int n_ko_ita;

    /**
     * The _esp group mirrors the _ita group field for field; all start at 0 and accept any int,
     * negative included.
     */
    public int b_ok_esp;
    public int b_ko_esp;
    public int d_ok_esp;
    public int d_ko_esp;
    public int e_ok_esp;
    public int e_ko_esp;
    public int f_ok_esp;
    public int f_ko_esp;
    public int g_ok_esp;
    public int g_ko_esp;
    public int h_ok_esp;
    public int h_ko_esp;
    public int i_ok_esp;
    public int i_ko_esp;
    public int l_ok_esp;
    public int l_ko_esp;
    public int m_ok_esp;
    public int m_ko_esp;
    public int n_ok_esp;
    public int n_ko_esp;

    /**
     * a_ok and a_ko complete the unsuffixed group for letter A, declared apart from B through N.
     */
    public int a_ok;
    public int a_ko;

    public int a_ok_ita;
    public int a_ko_ita;

    public int a_ok_esp;
    public int a_ko_esp;
    /**
     * lang has no initializer, unlike the other Strings here, so getLang returns null on a fresh
     * instance and a caller invoking a method on it must check first.
     */
    public String lang;
    /**
     * statOnline is an int starting at 0 with no range enforced; any int set is returned
     * unchanged.
     */
    public int statOnline;

    /**
     * Accessors come in groups that follow the fields: statOnline, then unsuffixed B to N, then
     * _ita, then _esp, then A with lang placed among them, then the identity fields.
     */
    public int getStatOnline() {
        return statOnline;
    }

    public void setStatOnline(int statOnline) {
        this.statOnline = statOnline;
    }
    /**
     * Each counter setter overwrites rather than adds, so an increment means reading with the
     * getter and writing the sum back, as getB_ok giving 2 then setB_ok(3); two threads doing this
     * at once can lose an update, since nothing is synchronized.
     */
    public int getB_ok() {
        return b_ok;
    }

    public void setB_ok(int b_ok) {
        this.b_ok = b_ok;
    }

    public int getB_ko() {
        return b_ko;
    }

    public void setB_ko(int b_ko) {
        this.b_ko = b_ko;
    }

    public int getD_ok() {
        return d_ok;
    }

    public void setD_ok(int d_ok) {
        this.d_ok = d_ok;
    }

    public int getD_ko() {
        return d_ko;
    }

    public void setD_ko(int d_ko) {
        this.d_ko = d_ko;
    }

    public int getE_ok() {
        return e_ok;
    }

    public void setE_ok(int e_ok) {
        this.e_ok = e_ok;
    }

    public int getE_ko() {
        return e_ko;
    }

    public void setE_ko(int e_ko) {
        this.e_ko = e_ko;
    }

    public int getF_ok() {
        return f_ok;
    }

    public void setF_ok(int f_ok) {
        this.f_ok = f_ok;
    }

    public int getF_ko() {
        return f_ko;
    }

    public void setF_ko(int f_ko) {
        this.f_ko = f_ko;
    }

    public int getG_ok() {
        return g_ok;
    }

    public void setG_ok(int g_ok) {
        this.g_ok = g_ok;
    }

    public int getG_ko() {
        return g_ko;
    }

    public void setG_ko(int g_ko) {
        this.g_ko = g_ko;
    }

    public int getH_ok() {
        return h_ok;
    }

    public void setH_ok(int h_ok) {
        this.h_ok = h_ok;
    }

    public int getH_ko() {
        return h_ko;
    }

    public void setH_ko(int h_ko) {
        this.h_ko = h_ko;
    }

    public int getI_ok() {
        return i_ok;
    }

    public void setI_ok(int i_ok) {
        this.i_ok = i_ok;
    }

    public int getI_ko() {
        return i_ko;
    }

    public void setI_ko(int i_ko) {
        this.i_ko = i_ko;
    }

    public int getL_ok() {
        return l_ok;
    }

    public void setL_ok(int l_ok) {
        this.l_ok = l_ok;
    }

    public int getL_ko() {
        return l_ko;
    }

    public void setL_ko(int l_ko) {
        this.l_ko = l_ko;
    }

    public int getM_ok() {
        return m_ok;
    }

    public void setM_ok(int m_ok) {
        this.m_ok = m_ok;
    }

    public int getM_ko() {
        return m_ko;
    }

    public void setM_ko(int m_ko) {
        this.m_ko = m_ko;
    }

    public int getN_ok() {
        return n_ok;
    }

    public void setN_ok(int n_ok) {
        this.n_ok = n_ok;
    }

    public int getN_ko() {
        return n_ko;
    }

    public void setN_ko(int n_ko) {
        this.n_ko = n_ko;
    }

    /**
     * The _ita accessors map one-to-one to the _ita fields; none reads from or updates the
     * unsuffixed field of the same letter.
     */
    public int getB_ok_ita() {
        return b_ok_ita;
    }

    public void setB_ok_ita(int b_ok_ita) {
        this.b_ok_ita = b_ok_ita;
    }

    public int getB_ko_ita() {
        return b_ko_ita;
    }

    public void setB_ko_ita(int b_ko_ita) {
        this.b_ko_ita = b_ko_ita;
    }

    public int getD_ok_ita() {
        return d_ok_ita;
    }

    public void setD_ok_ita(int d_ok_ita) {
        this.d_ok_ita = d_ok_ita;
    }

    public int getD_ko_ita() {
        return d_ko_ita;
    }

    public void setD_ko_ita(int d_ko_ita) {
        this.d_ko_ita = d_ko_ita;
    }

    public int getE_ok_ita() {
        return e_ok_ita;
    }

    public void setE_ok_ita(int e_ok_ita) {
        this.e_ok_ita = e_ok_ita;
    }

    public int getE_ko_ita() {
        return e_ko_ita;
    }

    public void setE_ko_ita(int e_ko_ita) {
        this.e_ko_ita = e_ko_ita;
    }

    public int getF_ok_ita() {
        return f_ok_ita;
    }

    public void setF_ok_ita(int f_ok_ita) {
        this.f_ok_ita = f_ok_ita;
    }

    public int getF_ko_ita() {
        return f_ko_ita;
    }

    public void setF_ko_ita(int f_ko_ita) {
        this.f_ko_ita = f_ko_ita;
    }

    public int getG_ok_ita() {
        return g_ok_ita;
    }

    public void setG_ok_ita(int g_ok_ita) {
        this.g_ok_ita = g_ok_ita;
    }

    public int getG_ko_ita() {
        return g_ko_ita;
    }

    public void setG_ko_ita(int g_ko_ita) {
        this.g_ko_ita = g_ko_ita;
    }

    public int getH_ok_ita() {
        return h_ok_ita;
    }

    public void setH_ok_ita(int h_ok_ita) {
        this.h_ok_ita = h_ok_ita;
    }

    public int getH_ko_ita() {
        return h_ko_ita;
    }

    public void setH_ko_ita(int h_ko_ita) {
        this.h_ko_ita = h_ko_ita;
    }

    public int getI_ok_ita() {
        return i_ok_ita;
    }

    public void setI_ok_ita(int i_ok_ita) {
        this.i_ok_ita = i_ok_ita;
    }

    public int getI_ko_ita() {
        return i_ko_ita;
    }

    public void setI_ko_ita(int i_ko_ita) {
        this.i_ko_ita = i_ko_ita;
    }

    public int getL_ok_ita() {
        return l_ok_ita;
    }

    public void setL_ok_ita(int l_ok_ita) {
        this.l_ok_ita = l_ok_ita;
    }

    public int getL_ko_ita() {
        return l_ko_ita;
    }

    public void setL_ko_ita(int l_ko_ita) {
        this.l_ko_ita = l_ko_ita;
    }

    public int getM_ok_ita() {
        return m_ok_ita;
    }

    public void setM_ok_ita(int m_ok_ita) {
        this.m_ok_ita = m_ok_ita;
    }

    public int getM_ko_ita() {
        return m_ko_ita;
    }

    public void setM_ko_ita(int m_ko_ita) {
        this.m_ko_ita = m_ko_ita;
    }

    public int getN_ok_ita() {
        return n_ok_ita;
    }

    public void setN_ok_ita(int n_ok_ita) {
        this.n_ok_ita = n_ok_ita;
    }

    public int getN_ko_ita() {
        return n_ko_ita;
    }

    public void setN_ko_ita(int n_ko_ita) {
        this.n_ko_ita = n_ko_ita;
    }

    /**
     * The _esp accessors follow the same pattern, so adding another suffix group means new fields
     * plus a full accessor set, as nothing here is indexed by letter or suffix.
     */
    public int getB_ok_esp() {
        return b_ok_esp;
    }

    public void setB_ok_esp(int b_ok_esp) {
        this.b_ok_esp = b_ok_esp;
    }

    public int getB_ko_esp() {
        return b_ko_esp;
    }

    public void setB_ko_esp(int b_ko_esp) {
        this.b_ko_esp = b_ko_esp;
    }

    public int getD_ok_esp() {
        return d_ok_esp;
    }

    public void setD_ok_esp(int d_ok_esp) {
        this.d_ok_esp = d_ok_esp;
    }

    public int getD_ko_esp() {
        return d_ko_esp;
    }

    public void setD_ko_esp(int d_ko_esp) {
        this.d_ko_esp = d_ko_esp;
    }

    public int getE_ok_esp() {
        return e_ok_esp;
    }

    public void setE_ok_esp(int e_ok_esp) {
        this.e_ok_esp = e_ok_esp;
    }

    public int getE_ko_esp() {
        return e_ko_esp;
    }

    public void setE_ko_esp(int e_ko_esp) {
        this.e_ko_esp = e_ko_esp;
    }

    public int getF_ok_esp() {
        return f_ok_esp;
    }

    public void setF_ok_esp(int f_ok_esp) {
        this.f_ok_esp = f_ok_esp;
    }

    public int getF_ko_esp() {
        return f_ko_esp;
    }

    public void setF_ko_esp(int f_ko_esp) {
        this.f_ko_esp = f_ko_esp;
    }

    public int getG_ok_esp() {
        return g_ok_esp;
    }

    public void setG_ok_esp(int g_ok_esp) {
        this.g_ok_esp = g_ok_esp;
    }

    public int getG_ko_esp() {
        return g_ko_esp;
    }

    public void setG_ko_esp(int g_ko_esp) {
        this.g_ko_esp = g_ko_esp;
    }

    public int getH_ok_esp() {
        return h_ok_esp;
    }

    public void setH_ok_esp(int h_ok_esp) {
        this.h_ok_esp = h_ok_esp;
    }

    public int getH_ko_esp() {
        return h_ko_esp;
    }

    public void setH_ko_esp(int h_ko_esp) {
        this.h_ko_esp = h_ko_esp;
    }

    public int getI_ok_esp() {
        return i_ok_esp;
    }

    public void setI_ok_esp(int i_ok_esp) {
        this.i_ok_esp = i_ok_esp;
    }

    public int getI_ko_esp() {
        return i_ko_esp;
    }

    public void setI_ko_esp(int i_ko_esp) {
        this.i_ko_esp = i_ko_esp;
    }

    public int getL_ok_esp() {
        return l_ok_esp;
    }

    public void setL_ok_esp(int l_ok_esp) {
        this.l_ok_esp = l_ok_esp;
    }

    public int getL_ko_esp() {
        return l_ko_esp;
    }

    public void setL_ko_esp(int l_ko_esp) {
        this.l_ko_esp = l_ko_esp;
    }

    public int getM_ok_esp() {
        return m_ok_esp;
    }

    public void setM_ok_esp(int m_ok_esp) {
        this.m_ok_esp = m_ok_esp;
    }

    public int getM_ko_esp() {
        return m_ko_esp;
    }

    public void setM_ko_esp(int m_ko_esp) {
        this.m_ko_esp = m_ko_esp;
    }

    public int getN_ok_esp() {
        return n_ok_esp;
    }

    public void setN_ok_esp(int n_ok_esp) {
        this.n_ok_esp = n_ok_esp;
    }

    public int getN_ko_esp() {
        return n_ko_esp;
    }

    public void setN_ko_esp(int n_ko_esp) {
        this.n_ko_esp = n_ko_esp;
    }

    public int getA_ok() {
        return a_ok;
    }

    public void setA_ok(int a_ok) {
        this.a_ok = a_ok;
    }

    public int getA_ko() {
        return a_ko;
    }

    public void setA_ko(int a_ko) {
        this.a_ko = a_ko;
    }

    /**
     * getLang sits among the A accessors but reads only lang, which is null until set.
     */
    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    /**
     * The A accessors for _ita and _esp complete all three groups for letter A.
     */
    public int getA_ok_ita() {
        return a_ok_ita;
    }

    public void setA_ok_ita(int a_ok_ita) {
        this.a_ok_ita = a_ok_ita;
    }

    public int getA_ko_ita() {
        return a_ko_ita;
    }

    public void setA_ko_ita(int a_ko_ita) {
        this.a_ko_ita = a_ko_ita;
    }

    public int getA_ok_esp() {
        return a_ok_esp;
    }

    public void setA_ok_esp(int a_ok_esp) {
        this.a_ok_esp = a_ok_esp;
    }

    public int getA_ko_esp() {
        return a_ko_esp;
    }

    public void setA_ko_esp(int a_ko_esp) {
        this.a_ko_esp = a_ko_esp;
    }

    /**
     * Identity accessors pass references through unchanged; setName(null) or setIdPhone(null)
     * replaces the empty default, and later getters then return null.
     */
    public int getId(){
        return id;
    }
    public void setId(int id){
        this.id = id;
    }
    public String getIdPhone(){
        return idPhone;
    }
    public void setIdPhone(String idPhone){
        this.idPhone = idPhone;
    }
    public String getName(){
        return name;
    }
    public void setName(String name){
        this.name = name;
    }
    /**
     * getScore returns the stored String as is, so ordering players by it compares text unless the
     * caller converts; "9" sorts after "10" under String.compareTo.
     */
    public String getScore(){
        return score;
    }
    public void setScore(String score){
        this.score = score;
    }
    public String getCountry(){
        return country;
    }
    public void setCountry(String country){
        this.country = country;
    }
    public String getScoreCat(){
        return scoreCat;
    }
    public void setScoreCat(String scoreCat){
        this.scoreCat = scoreCat;
    }
    /**
     * category here is independent of the letter counters; nothing in this class selects a counter
     * from it.
     */
    public String getCategory(){
        return category;
    }
    public void setCategory(String category){
        this.category = category;
    }

}
