/*
 * Builds a fixed, alphabetically sorted directory of service and helpline labels, shows it in a
 * vertical RecyclerView through a ContactAdapter, and narrows it as the user types in the
 * action-bar search box. onCreate turns each raw string into a PhoneEntry, hands the list to the
 * adapter and installs a click listener on it. onCreateOptionsMenu later wires the search view to
 * that same adapter's filter, so it depends on onCreate having run first. Tapping an entry opens a
 * confirmation dialog built from one shared builder. Its call button derives a dialable number,
 * checks the CALL_PHONE permission and starts a direct call.
 */
package com.welvolix.smartdialer.Activties;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialer.search.list.ContactAdapter;
import app.dialer.search.list.PhoneEntry;

import com.welvolix.smartdialer.R;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Activity for the searchable dialer list; its lasting state is the three public fields, all
 * assigned in onCreate.
 */
public class Search extends AppCompatActivity {
    /**
     * List view for the directory; onCreate gives it a vertical LinearLayoutManager and then the
     * adapter.
     */
    public RecyclerView recyclerView;
    /**
     * Holds the entry list and its filter; onCreateOptionsMenu calls its filter on each query
     * change, so it must be assigned before the menu is built.
     */
    public ContactAdapter adapter;
    /**
     * One builder is reused for every tap: each click overwrites its message, icon and both
     * buttons before create(), so a dialog reflects the entry just tapped, not an earlier one.
     */
    public AlertDialog.Builder dialogBuilder;

    /**
     * Order matters here: the layout must be set before findViewById, the adapter must exist
     * before its clickListener is assigned, and the raw labels are sorted before they become
     * PhoneEntry objects, so the list appears in sorted order.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // findViewById can only find recyclerView after setContentView has inflated the layout
        // that holds it.
        recyclerView=findViewById(R.id.recyclerView);
        dialogBuilder = new AlertDialog.Builder(this);
        // Vertical and not reversed, so the first sorted label sits at the top.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Filled only after arrayList has been sorted; this is the list the adapter shows and
        // filters.
        final ArrayList<PhoneEntry> phoneList = new ArrayList<>();
        // Each label is a display name and a number joined by '-'. Calls take their digits from
        // the part after the first '-' that is followed only by the number.
        // Spaces and dashes inside the number are allowed. Duplicate labels and repeated numbers
        // are kept as they are; nothing removes them.
        ArrayList<String> arrayList= new ArrayList<>();
        arrayList.add("Aircel Customber Services-121");
        arrayList.add("Aircel Complaints-198");
        arrayList.add("Aircel Andhra Pradesh-0970012345");
        arrayList.add( "Aircel Assam-09854012345");
        arrayList.add("Aircel Bihar/Jharkhand-09852012345");
        arrayList.add( "Aircel Chennai-09841012345");
        arrayList.add( "Aircel Delhi-09716012345");
        arrayList.add("Aircel Haryana-09802012345");
        arrayList.add( "Aircel Gujrat-09722012345");
        arrayList.add("Aircel Himachal Pradesh-09857012345");
        arrayList.add( "Aircel Jammu/Kashmir-09858012345");
        arrayList.add("Aircel Karnataka-09738012345");
        arrayList.add("Aircel Kerala-09809012345");
        arrayList.add( "Aircel Kolkata-09804012345");
        arrayList.add("Aircel Madhya Pradesh-09806012345");
        arrayList.add("Aircel Maharastra-09762012345");
        arrayList.add("Aircel Goa-09762012345");
        arrayList.add( "Aircel Mumbai-09768012345");
        arrayList.add( "Aircel NorthEast-09856012345");
        arrayList.add("Aircel Orissa-09853012345");
        arrayList.add("Aircel Punjab-09803012345");
        arrayList.add("Aircel Rajasthan-09782012345");
        arrayList.add( "Aircel Tamil Nadu-09841012345");
        arrayList.add("Aircel UP East-09807012345");
        arrayList.add("Aircel UP West-09808012345");
        arrayList.add("Aircel West Bengal-09851012345");
        //airtel
        arrayList.add("Airtel General Information-121");
        arrayList.add("Airtel Complaints and Service Requests-198");
        arrayList.add("Airtel Andhra Pradesh-9849098490");
        arrayList.add("Airtel Assam-9954099540");
        arrayList.add("Airtel Bihar/Jharkhand-9934099340");
        arrayList.add("Airtel Chennai-9840198401");
        arrayList.add("Airtel Delhi NCR-9810198101");
        arrayList.add("Airtel Haryana-9896098960");
        arrayList.add("Airtel Gujrat-9898098980");
        arrayList.add("Airtel Himachal Pradesh-9816098160");
        arrayList.add("Airtel Jammu/Kashmir-9906099060");
        arrayList.add("Airtel Karnataka-9845098450");
        arrayList.add("Airtel Kerala-09809012345");
        arrayList.add("Airtel Kolkata-9831098310");
        arrayList.add("Airtel Madhya Pradesh/Chattisgarh-9893098930");
        arrayList.add("Airtel Maharastra/Goa-9890098900");
        arrayList.add("Airtel Mumbai-9892098920");
        arrayList.add("Airtel NorthEast-9862098620");
        arrayList.add("Airtel Orissa-9937099370");
        arrayList.add("Airtel Punjab-9815098150");
        arrayList.add("Airtel Rajasthan-9950099500");
        arrayList.add("Airtel Tamil Nadu-9894198941");
        arrayList.add("Airtel UP East-9935199351");
        arrayList.add("Airtel UP West/Uttrakhand-9897098970");
        arrayList.add("Airtel West Bengal-9933099330");
        arrayList.add("Airtel MNP Helpline-18001031111");
        arrayList.add("Airtel Toll Free Service-18001034444");
        //BSNL
        arrayList.add("BSNL Mobile-18001801503");
        //Beetel
        arrayList.add("Beetel-18001023456");
//clay Telecom
        arrayList.add("Clay Telecom-18001021113");
        //Idea
        arrayList.add("Idea General Queries-12345");
        arrayList.add("Idea Requests/Complaints-198");
        //MTNL
        arrayList.add("MTNL Mobile-1800111503");
        arrayList.add("MTNL Trustline-1800118855");
        //Matrix
        arrayList.add("Matrix-1800111500");
        arrayList.add("Matrix all queries-09811288888");
        //Qualcomm
        arrayList.add("Qualcomm-18585871121");
        //Reliance JIo
        arrayList.add("Realiance Jio Customber Care Support-18008899999");
        arrayList.add("Realiance Jio Customber Care Support-199");
        arrayList.add("Realiance Passport-180030013333");
        //Network
        arrayList.add("Tata DOCOMO From Tata DOCOMO Number-121");
        arrayList.add("Tata DOCOMO From other Numbers-18602665555");
        arrayList.add("Tata DOCOMO All queries and support-1800266121");
        //TataDOCOMO
        arrayList.add("Tata DOCOMO Broadband/Landline-3030");
        arrayList.add("Tata Indicom-18002663366");
        arrayList.add("Tata Photon+ -1800266121");
        arrayList.add("Tata Walky-18004201800");
        //Telecom
        arrayList.add("Telecom Monitoring Cell-1800110420");
        // 'Wi-Bro' holds a dash followed by letters, so the call handler does not take that dash
        // as the separator and dials only 18002094276.
        arrayList.add("Tikona Wi-Bro-18002094276");
        arrayList.add("V-Tel Mobile-18001028835");
        //Vodafone
        arrayList.add("Vodafone-MNP Helpline-18001234567");
        arrayList.add("Vodafone General Queries-111");
        arrayList.add("Vodafone Complaints/Service Requests-198");
        arrayList.add("Vodafone Andhra Pradesh-09885098850");
        arrayList.add("Vodafone Assam-09706097060");
        arrayList.add("Vodafone Bihar/Jharkhand-09709097090");
        arrayList.add("Vodafone Chennai-09884098840");
        arrayList.add("Vodafone Delhi NCR-09811098110");
        arrayList.add("Vodafone Haryana-09813098130");
        arrayList.add("Vodafone Gujrat-09825098250");
        arrayList.add("Vodafone Himachal Pradesh-09736097360");
        arrayList.add("Vodafone Jammu/Kashmir-09796097960");
        arrayList.add("Vodafone Karnataka-09886098860");
        arrayList.add("Vodafone Kerala-09846098460");
        arrayList.add("Vodafone Kolkata-09830098300");
        arrayList.add("Vodafone Madhya Pradesh/Chattisgarh-09713097130");
        arrayList.add("Vodafone Maharastra/Goa-09823098230");
        arrayList.add("Vodafone Mumbai-09820098200");
        arrayList.add("Vodafone NorthEast-09774097740");
        arrayList.add("Vodafone Orissa-09776097760");
        arrayList.add("Vodafone Punjab-09888098880");
        arrayList.add("Vodafone Rajasthan-09828098280");
        arrayList.add("Vodafone Tamil Nadu-09843098430");
        arrayList.add("Vodafone UP East-09839098390");
        arrayList.add("Vodafone UP West-09719097190");
        arrayList.add("Vodafone West Bengal-09732097320");
        //ZTE
        arrayList.add("ZTE Corporation-18001021900");
        arrayList.add("Ziffy Toll Free Cloud Telephony-18002005777");
        arrayList.add("Zyxel India-18001029995");
        //Airlines and Carrier
        arrayList.add("Air India-1860 233 1407");
        arrayList.add("Ashok Leyland-18002663340");
        // The trailing space passes the separator lookahead and is stripped before dialing.
        arrayList.add("Audi-18001036700 ");
        arrayList.add("American Airlines-18001807300");
        arrayList.add("Aviation India-18004259898");
        arrayList.add("British Airways-911244120715");
        arrayList.add("Cathe Pacific-1800209161");
        arrayList.add("Deccan Charters-18001031034");
        arrayList.add("Delta Airlines-18001800099");
        arrayList.add("Emirates-02233773377");
        arrayList.add("Etihad Airways-18002090808");
        arrayList.add("Flying ret Air India-18001801407");
        arrayList.add("GoAir-09223222111");
        arrayList.add("Jet Airways(Bangaluru)-08039893333");
        arrayList.add("Jet Airways(Chennai)-04439893333");
        arrayList.add("JetLite-1800223020");
        arrayList.add("Klm Royal Dutch Airlines-18001800044");
        arrayList.add("Kingfisher Airlines-18002009000");
        arrayList.add("Luftanasa-18001025838");
        arrayList.add("Singapore Airline(Ahemdabad)-017930012828");
        arrayList.add("Spice jet-09871803333");
        arrayList.add("Singapore Airline(Bangalore)-08022867870");
        arrayList.add("Swiss International Airline-18002097240");
        arrayList.add("Virgin Atlantic -18001023000");
        arrayList.add("Vistara-18601089999");
        //Banks
        arrayList.add(" ANZ Bank-18002000269");
        // Dashes inside the number survive the cleanup, so the call URI carries 1800-528-4800 with
        // its dashes.
        arrayList.add("American Express-1800-528-4800");
        arrayList.add("Cash Tree-1800425111");
        arrayList.add("Centurion Bank of Panjab-1800 425 4332");
        arrayList.add("Maharashtra Bank-18001022636");
        arrayList.add("PNB Credit Cards-1800 180 2345");
        arrayList.add("The Jammu And Kashmir Bank Ltd-1800 180 7026");
        arrayList.add("The Thane Janata Sahakari-1800 1223 4660");
        arrayList.add("ABN AMRO-1800 11 2224");
        arrayList.add("Allahabad Bank-1800-22-0363");
        arrayList.add("Allahabad bank Balance inquiry-09224150150");
        arrayList.add("Andhra Bank-1800-425-1515");
        arrayList.add("Axis Bank-1800 209 5577");
        arrayList.add("Axis Bank Ltd-18604258888");
        arrayList.add("Bandhan Bank-1800 258 8181");
        arrayList.add("Bank of Baroda-1800 22 33 44");
        arrayList.add("Bank of Baroda India-1800 102 4455");
        arrayList.add("Bank of india-1800 220 229");
        arrayList.add("Bank of Maharashtra-1800 233 4526");
        arrayList.add("Bank of Rajastan-1800-180-6699");
        arrayList.add("Barclays Personal/NRI Banking-1800-233-6565");
        arrayList.add("Canara Bank-1800 425 0018");
        arrayList.add("Canara Bank Balance Enquiry Missed call-09015483483");
        arrayList.add("Cashnet India-1800-225-087");
        arrayList.add("Catholic Syrian Bank-1800-266-9090");
        arrayList.add("Central Bank Of India-1800-200-1911");
        arrayList.add("Citi Business-1800-180-0123");
        arrayList.add("Citi Bank Ahmedabad-079 2642 2484");
        arrayList.add("Citi Bank Akola-1800 180 2484");
        arrayList.add("City Bank-1800 44 2265");
        arrayList.add("City Union Bank-1800-103-5506");
        arrayList.add("City Union bank-1800-103-5506");
        arrayList.add("Corporation Bank ATM/Debit Card-1800 425 2407");
        arrayList.add("Corporation Bank Credit Card-1800 22 6606");
        arrayList.add("DCM-1800 209 5363");
        arrayList.add("Dena Banktoll Free-1800-233-6487");
        arrayList.add("Dena Bank Balance inquiry-1800-233-6487");
        arrayList.add("Deutsche Bank AG-1860 266 6601");
        arrayList.add("Development Credit Bank (DCB)-1800-209-5363");
        arrayList.add("Dhanlaxmi Bank(toll free)-1800-425-1747");
        arrayList.add("Dhanlaxmi Bank(Balnace inquiry)-08067747700");
        arrayList.add("Federal Bank-1800-425-1199");
        arrayList.add("First Blue Home Finance-1800-103-4446");
        arrayList.add("GIC Housing Finance Ltd.-1800-103-0000");
        arrayList.add("HDFC Bank(All india credit Card helpline)-1800 425 4332");
        arrayList.add("HDFC Bank(one no for all services)-6160 6161");
        arrayList.add("HSBC-1800 266 3456");
        arrayList.add("IBPS-1800-222-366");
        arrayList.add("ICIC Bank-079 3366 7777");
        arrayList.add("ICIC Bank NRI-1800 22 4848");
        arrayList.add("IDBI Bank-1800 200 1947");
        arrayList.add("IDFC Bank-1800 419 4332");
        arrayList.add("ING Vysya Bank (Now Kotal Bank)-1800 420 9900");
        arrayList.add("India Bank-1800-425-00-000");
        arrayList.add("India Overseas bank-1800 425 4445");
        arrayList.add("Induslnd Bank-1860 500 5004");
        arrayList.add("karnataka Bank-1800-425-1444");
        arrayList.add("Karur Vysya Bank-1860 200 1916");
        arrayList.add("Kotak Mahindra Bank-1800 102 6022");
        arrayList.add("Lakshmi Vilas Bank-1800-425-2233");
        arrayList.add("Lord Krishna Bank-1800 11 2300");
        arrayList.add("Manhattan Credit bank-3940 4444");
        arrayList.add("Muthoot Fincorp-0471 4911 550");
        arrayList.add("National Bank for Agriculture And Rural Devlopment-1800229009");
        arrayList.add("Obc Bank-080672055767");
        arrayList.add("Oriental bank of Commerce-1800 180 1235");
        arrayList.add("Punjab And Sindh Bank-18001023028");
        arrayList.add("Punjab national bank-1800 180 2222");
        arrayList.add("RBL Bank-1800 123 8040");
        arrayList.add("Reserve Bank of india-02222610301");
        arrayList.add("SBI Credit Cards-3902 0202");
        arrayList.add("Standard Chartered Bank-6601 4444");
        arrayList.add("State Bank of Indore-1800 11 2211");
        arrayList.add("State Bank of Bikaner & jaipur-1800-180-6005");
        arrayList.add("State Bank of India-1800 11 2211");
        arrayList.add("State bank Of Mysore-1800-425-2244");
        arrayList.add("State bank of Patiala-1800-180-2010");
        arrayList.add("State Bank of Travancore(SBT)-1800-425-5566");
        arrayList.add("Syndicate Bank-1800-425-6655");
        arrayList.add("Tamiland Mercantile Bank-1800-425-0426");
        arrayList.add("The South India Bank-1800-843-1800");
        arrayList.add("UCO Bank(Toll free no.)-1800 103 0123");
        arrayList.add("UCO Bank(Balance inquiry)-09278792787");
        arrayList.add("Union Bank of India-1800 22 22 44");
        arrayList.add("Vijaya Bank(General Queries)-1800 425 5885");
        arrayList.add("Vijaya Bank(Card Related Queries)-1800 425 9992");
        arrayList.add("Yes Bank(all india toll free)-1800 2000");
        arrayList.add("Yes Bank(outside india)-912230993600");
        //Cable TV  or Internet
        arrayList.add("Airtel Digital TV - 12150");
        arrayList.add("BSNL DataOne Broadband(Toll Free) - 180042421600");
        arrayList.add("BSNL DataOne Broadband(BSNL landline) - 18003451500");
        arrayList.add("DD Free Dish - 1800111112");
        arrayList.add("DEN Boomband(Toll Free Customer Care) - 18004193030");
        arrayList.add("DEN Boomband(Dial A Recharge) - 18004205050");
        arrayList.add("DEn cable Tv - 18004192020");
        arrayList.add("Data One Braodband - 18004241800");
        arrayList.add("Dish TV(All India) - 18001803474");
        arrayList.add("Dish TV(All India) - 01202550000");
        arrayList.add("Dish TV(North India) - 01160013474");
        arrayList.add("Dish TV(South India) - 04460013474");
        arrayList.add("Dish TV(East India) - 03360013474");
        arrayList.add("Dish TV(West India) - 02260013474");
        arrayList.add("Harhway - 1800223337");
        arrayList.add("Jio Broadband - 18008899999");
        arrayList.add("Mr. Right:Home Repair(Delhi NCR) - 18002003818");
        arrayList.add("Pacenet - 18004196422");
        arrayList.add("Reliance Broadband - 180030007777");
        arrayList.add("Reliance Broadband - 180030071444");
        arrayList.add("Reliance Digital TV - 18002009001");
        arrayList.add("Reliance Digital TV - 18602006666");
        arrayList.add("Reliance Life Insurance Company Limited - 180030008181");
        arrayList.add("SIFY Broadband - 18604253330");
        arrayList.add("Siti Cable - 18001234001");
        arrayList.add("Sun Direct DTH - 18002007575");
        arrayList.add("TATA Communications - 18004192200");

        arrayList.add("TATA Sky - 18605006633");
        arrayList.add("TATA Sky - 18602086633");
        arrayList.add("TATA Photon - 1800266121");
        arrayList.add("Tikono Broadband - 18002094276");
        arrayList.add("Videocon d2h - 18001370444");
        arrayList.add("Videocon d2h - 07355873558");
        arrayList.add("World Phone - 18001022010");
        arrayList.add("World Phone - 1800116633");
        arrayList.add("YOU Broadband India Limited - 9121291212");
        arrayList.add("ZyXEL India - 18001029995");
        // Packers and Movers
        arrayList.add("ABT Courier-1800448585");
        arrayList.add("AFL Wizz-1800229696");
        arrayList.add("Agrawal Movers and Packers-1800116001");
        arrayList.add("Agrawal Movers and Packers-1800115001");
        arrayList.add("Associated Cargo Movers & Packers-18002334560");
        arrayList.add("Associated Packers P Ltd-1800214560");
        arrayList.add("BlueDart Courier-18602331234");
        arrayList.add("Caravan Packers N Movers-18001031177");
        arrayList.add("DHL 24x7 -1800111345");
        arrayList.add("DRS Transport -1800114321");
        arrayList.add("EXL-18001800777");
        arrayList.add("FedEx Express-1800226161");
        arrayList.add("First Flight-02262686666");
        arrayList.add("Gati-Air Express-18001804284");
        arrayList.add("Goel Packers & Movers -1800113456");
        arrayList.add("India Post-1800112011");
        arrayList.add("KingFisher Xpress-18002091222");
        arrayList.add("Maersk Line India-18002001640");
        arrayList.add("Maersk Line India-18002001644");
        arrayList.add("Maxwell Packers N Movers-18002007009");
        arrayList.add("Professional Couriers-02227813309");
        arrayList.add("Safe Express-1800113113");
        arrayList.add("Speed Post-1800112011");
        arrayList.add("TCI XPS-18002000977");
        arrayList.add("TLL Packers & Movers-1800119119");
        arrayList.add("TNT Express-Logistics-18004259999");
        arrayList.add("Times Packers-18001039988");
        arrayList.add("Times Packers and Movers-18001039988");
        arrayList.add("UPS-1800227171");
        arrayList.add("UPS-18001027171");
        arrayList.add("WorldNet Express-18002332969");
        arrayList.add("eLogistics-18004251425");
        //Maintaninance and Build
        arrayList.add("ambuja cement-1800223010");
        arrayList.add("Dr.fixit-18002095504");
        arrayList.add("EASYFix-01246618888");
        arrayList.add("EASYFix-01144838888");
        arrayList.add("HOusejoy-18601234569");
        arrayList.add("JK Cement-18001028868");
        arrayList.add("Mr.Right:Home Repair-18002003818");
        arrayList.add("essess bath feeting-18002662079");
        //Hospitals  and hotels
        arrayList.add("AIIMS-01126588500");
        arrayList.add("Apollo hospital-18001086666");
        arrayList.add("CARE hospital-18001086666");
        arrayList.add("Cryobanks international-18001022796");
        arrayList.add("Fortis Healthcare-1800117000");
        arrayList.add("GCS medical cancer hospital-18002334112");
        arrayList.add("kokilaben dhirubai ambani hospital-18002334112");
        arrayList.add("civil hospital ahmedabad-07922683721");
        arrayList.add("Aloft hotels india-18002582516");
        arrayList.add("Best Western-18004256679");
        arrayList.add("cambay hotels and resort-18002336655");
        arrayList.add("choice hotels India-1800117117");
        arrayList.add("Country Inn & Suites-18001800456");
        arrayList.add("Fair Deal Hotels-1800221123");
        arrayList.add("Fortune Hotels-18001022333");
        arrayList.add("GRT Hotels& Resort-18004255500");
        arrayList.add("Ginger Hotels-18002093333");
        arrayList.add("Goibibo-18002081060");
        arrayList.add("Jaypee hptels-1800119900");
        arrayList.add("oberoi Hotels & Resorts-180011230");
        arrayList.add("Oyo rooms-09313931393");
        arrayList.add("Taj Hotels-1800111825");
        arrayList.add("WorldWide Immigration and consultation services-18602668888");
        arrayList.add("The orchid Hotels-1800225432");

        // Natural String order compares char codes, so it is case-sensitive: ' ANZ Bank' with its
        // leading space comes first, then labels with uppercase initials A to Z, then lowercase
        // initials such as 'ambuja cement' and 'eLogistics' at the very end.
        Collections.sort(arrayList);
        // Wraps each sorted label in a PhoneEntry, keeping the sorted order.
        for(int i=0;i<arrayList.size();i++)
        {
            PhoneEntry entry=new PhoneEntry();
            // Only label is assigned; number keeps PhoneEntry's default, and the call handler
            // parses the label whenever number is null.
            entry.label = arrayList.get(i);
            phoneList.add(entry);
        }

        // The adapter gets the sorted PhoneEntry list; the search box later narrows what it
        // displays through adapter.filter.
        adapter = new ContactAdapter(this, phoneList);
        recyclerView.setAdapter(adapter);
        RelativeLayout relativeLayout= findViewById(R.id.relative);

        // The activity's theme must supply an action bar, since the result of
        // getSupportActionBar() is used directly.
        getSupportActionBar().setTitle("Smart search");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Assigned after setAdapter; the adapter calls this with the tapped entry, and the handler
        // only builds and shows a dialog, so nothing is dialed until the user confirms.
        adapter.clickListener = new ContactAdapter.ItemClickListener() {
            @Override
            public void onItemClick(CardView view, final PhoneEntry phoneEntry, View v, int position) {
                // The full label, name and number together, becomes the message, so the user sees
                // the text the number will be parsed from.
                dialogBuilder.setMessage(phoneEntry.label);
                // A back press or a tap outside dismisses the dialog without calling.
                dialogBuilder.setCancelable(true);
                dialogBuilder.setIcon(R.drawable.ic_call_btn);

                // Replaces any positive listener left by a previous tap; the anonymous listener
                // captures this tap's phoneEntry, which is why that parameter is final.
                dialogBuilder.setPositiveButton("call", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // ACTION_CALL places the call at once instead of opening the dialer, which
                        // is why CALL_PHONE is checked below.
                        Intent callIntent = new Intent(Intent.ACTION_CALL);
                        // without an explicit number, dial the digits and dial symbols found after the label's separating '-'
                        final String phone = phoneEntry.number == null ? phoneEntry.label.replaceFirst("^.*?-(?=[-#*+0-9 ]*$)", "").replaceAll("[^-#*+0-9]", "") : phoneEntry.number;
                        // An empty result shows a toast and leaves callIntent without data;
                        // execution still falls through to the permission check, and the later
                        // emptiness test keeps the data-less intent from being started.
                        if(phone.trim().isEmpty()){
                            Toast.makeText(Search.this, "Please enter the correct mobile number", Toast.LENGTH_LONG).show();
                        }
                        else callIntent.setData(Uri.parse("tel:"+ phone));
                        // Checked on every tap, because the permission can be revoked at any time;
                        // when it is missing, the request is made and the handler returns, so this
                        // tap places no call.
                        if (ContextCompat.checkSelfPermission(Search.this, Manifest.permission.CALL_PHONE)
                                != PackageManager.PERMISSION_GRANTED) {
                            Toast.makeText(Search.this,"kindly grant permission for calling",Toast.LENGTH_LONG).show();
                            // Request code 1 identifies this request in the permission result
                            // delivered to the activity.
                            ActivityCompat.requestPermissions(Search.this,
                                    new String[]{Manifest.permission.CALL_PHONE},
                                    1);
                            return;
                        }

                        // The emptiness test is repeated because the earlier branch does not
                        // return; without it, an intent with no tel: data would be started.
                        if(!phone.trim().isEmpty()) {
                            startActivity(callIntent);
                            // The toast shows the whole label, not the parsed number.
                            Toast.makeText(Search.this,"calling..." + phoneEntry.label,Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                // Also overwritten on each tap; cancel() dismisses the dialog the same way a back
                // press would.
                dialogBuilder.setNegativeButton("No thanks", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                // A new AlertDialog is created on each tap, taking the builder settings applied
                // just above.
                AlertDialog dialog = dialogBuilder.create();
                // The title is set on the created dialog rather than the builder, so it is not
                // part of the shared builder state.
                dialog.setTitle("Smart Diler");
                dialog.show();

            }
        };

    }

    /**
     * Inflates the search menu and connects its SearchView to the adapter's filter; adapter is
     * already set because onCreate runs before the options menu is created.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.search_tool, menu);

        MenuItem menuItem=menu.findItem(R.id.search);
        // The menu's search item must declare an android.widget.SearchView as its action view, or
        // this cast throws.
        SearchView searchView = (SearchView)menuItem.getActionView();
        searchView.setQueryHint("search any contact here");
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextChange(String query) {
                // Filters on every keystroke, so clearing the box passes an empty query to the
                // filter; what an empty query shows is decided by the adapter's filter.
                adapter.filter.filter(query);
                // Returning false leaves the SearchView's default handling, such as showing
                // suggestions, in place.
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting adds nothing, since the list already follows each text change; false
                // lets the SearchView run its default submit action.
                return false;
            }

        });
        // The superclass returns true by default, which is what lets the inflated menu be
        // displayed.
        return super.onCreateOptionsMenu(menu);
    }
}
