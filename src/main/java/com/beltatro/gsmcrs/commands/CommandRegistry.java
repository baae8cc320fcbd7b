/*
 * Builds a static table of command Message templates when the class loads, files each one by its
 * hashCode, and serves lookups of the list filed under a key. The static initializer builds each
 * template and applies its parameter and visibility setters. It then files the template either
 * directly through register, or through registerWithDefaults and registerWithIndices as byte-level
 * copies with major and minor overwritten for each combination. register appends to the Vector
 * bucket for the message's hash and creates the bucket on first use. The three public getters
 * compute a key with Message.computeHash from the subscriber card's type and language plus a kind,
 * and return the matching bucket or an empty Vector. All filing happens in the static initializer,
 * which the JVM runs once before any static method, so the table is complete before any getter
 * runs.
 */
package com.beltatro.gsmcrs.commands;

import com.beltatro.gsmcrs.DeviceProfile;
import com.beltatro.gsmcrs.Message;
import com.beltatro.gsmcrs.SubscriberCard;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The class is final and has only static state, so every caller in the program sees the same
 * single table.
 */
public final class CommandRegistry {

	// registered messages grouped by their hash code
	private static Hashtable commandsByHash;		
	
	static {

		// Created before anything else in the initializer because every register call below reads
		// and writes it.
		commandsByHash = new Hashtable();
		
		// status commands
		Message msg;
		// Each status template is registered as is, without copies, so its constructor arguments
		// alone decide its bucket through hashCode. Within each group of three, only the third
		// argument (0, 1, 5) and the keyword change.
		msg = new Message((short) 0, (short) 2, (short) 0, (short) 0, "statusCommand", "<!>.<!>.STATO");
		register(msg);
		msg = new Message((short) 0, (short) 2, (short) 1, (short) 0, "statusCommand", "<!>.<!>.STATUS");
		register(msg);
		msg = new Message((short) 0, (short) 2, (short) 5, (short) 0, "statusCommand", "<!>.<!>.ESTADO");
		register(msg);

		msg = new Message((short) 0, (short) 3, (short) 0, (short) 0, "statusCommand", "<!>.<!>.STATO");
		register(msg);
		msg = new Message((short) 0, (short) 3, (short) 1, (short) 0, "statusCommand", "<!>.<!>.STATUS");
		register(msg);
		msg = new Message((short) 0, (short) 3, (short) 5, (short) 0, "statusCommand", "<!>.<!>.ESTADO");
		register(msg);

		msg = new Message((short) 0, (short) 0, (short) 0, (short) 0, "statusCommand", "<!>.<!>.STATO");
		register(msg);
		msg = new Message((short) 0, (short) 0, (short) 1, (short) 0, "statusCommand", "<!>.<!>.STATUS");
		register(msg);
		msg = new Message((short) 0, (short) 0, (short) 5, (short) 0, "statusCommand", "<!>.<!>.ESTADO");
		register(msg);
	
		msg = new Message((short) 0, (short) 1, (short) 0, (short) 0, "statusCommand", "<!>.<!>.STATO");
		register(msg);
		msg = new Message((short) 0, (short) 1, (short) 1, (short) 0, "statusCommand", "<!>.<!>.STATUS");
		register(msg);
		msg = new Message((short) 0, (short) 1, (short) 5, (short) 0, "statusCommand", "<!>.<!>.ESTADO");
		register(msg);
				
		// on / off commands
		msg = new Message((short) 0, (short) 0, "activeCommand", "<!>.<!>.ON");
		// This registers one copy for every pair of SubscriberCard.types and
		// SubscriberCard.languages, instead of a single message.
		registerWithDefaults(msg);
		// Expanded like the ON template above, so with t types and n languages this adds t*n
		// entries.
		msg = new Message((short) 0, (short) 0, "disableCommand", "<!>.<!>.OFF");
		registerWithDefaults(msg);	

		// Majors 0 and 1; each ON/OFF template passed with this array becomes 2*n copies for n
		// languages.
		short[] calculationTypesIndicesDefault = {0, 1};		
		
		// status commands
		msg = new Message((short) 0, (short) 0, (short) 0, (short) 3, "statusCommand", "<!>.<!>.STATO");
		register(msg);
		msg = new Message((short) 0, (short) 0, (short) 1, (short) 3, "statusCommand", "<!>.<!>.STATUS");
		register(msg);
		msg = new Message((short) 0, (short) 0, (short) 5, (short) 3, "statusCommand", "<!>.<!>.ESTADO");
		register(msg);

		msg = new Message((short) 0, (short) 1, (short) 0, (short) 3, "statusCommand", "<!>.<!>.STATO");
		register(msg);
		msg = new Message((short) 0, (short) 1, (short) 1, (short) 3, "statusCommand", "<!>.<!>.STATUS");
		register(msg);
		msg = new Message((short) 0, (short) 1, (short) 5, (short) 3, "statusCommand", "<!>.<!>.ESTADO");
		register(msg);

		// on / off commands
		msg = new Message((short) 0, (short) 3, "activeCommand", "<!>.<!>.ON");
		registerWithIndices(msg, calculationTypesIndicesDefault);
		msg = new Message((short) 0, (short) 3, "disableCommand", "<!>.<!>.OFF");
		registerWithIndices(msg, calculationTypesIndicesDefault);
		
		// partialization commands
		msg = new Message((short) 0, (short) 4, "activeCommand", "<!>.SAIPAR.ON.<!>");
		// Setters must run before registerWithIndices, because the copies are built from
		// msg.toBytes() at that call; later changes to msg reach no registered entry.
		msg.setVisible(false);
		msg.setParam(0, (short) 4, "partializationSetTextParameter");
		// Only major 0 gets partialization commands, one copy per language.
		registerWithIndices(msg, new short[]{0});
		msg = new Message((short) 0, (short) 4, "disableCommand", "<!>.SAIPAR.OFF.<!>");
		msg.setParam(0, (short) 4, "partializationSetTextParameter");
		msg.setVisible(false);
		registerWithIndices(msg, new short[]{0});
				
		// Holds the same values as calculationTypesIndicesDefault; in this block only the ON
		// template is registered with them.
		short[] indices = {0, 1};
		msg = new Message((short) 0, (short) 2, "activeCommand", "<!>.<!>.ON");
		registerWithIndices(msg, indices);
		
		// status commands
		msg = new Message((short) 0, (short) 0, (short) 0, (short) 1, "statusCommand", "<!>.<!>.STATO");
		// The second argument runs from 0 to 3 while the fourth stays 1, giving 12 direct entries
		// across the three keyword groups below.
		register(msg);
		msg = new Message((short) 0, (short) 1, (short) 0, (short) 1, "statusCommand", "<!>.<!>.STATO");
		register(msg);
		msg = new Message((short) 0, (short) 2, (short) 0, (short) 1, "statusCommand", "<!>.<!>.STATO");
		register(msg);
		msg = new Message((short) 0, (short) 3, (short) 0, (short) 1, "statusCommand", "<!>.<!>.STATO");
		register(msg);
		
		msg = new Message((short) 0, (short) 0, (short) 1, (short) 1, "statusCommand", "<!>.<!>.STATUS");
		register(msg);
		msg = new Message((short) 0, (short) 1, (short) 1, (short) 1, "statusCommand", "<!>.<!>.STATUS");
		register(msg);
		msg = new Message((short) 0, (short) 2, (short) 1, (short) 1, "statusCommand", "<!>.<!>.STATUS");
		register(msg);
		msg = new Message((short) 0, (short) 3, (short) 1, (short) 1, "statusCommand", "<!>.<!>.STATUS");
		register(msg);
		
		msg = new Message((short) 0, (short) 0, (short) 5, (short) 1, "statusCommand", "<!>.<!>.ESTADO");
		register(msg);
		msg = new Message((short) 0, (short) 1, (short) 5, (short) 1, "statusCommand", "<!>.<!>.ESTADO");
		register(msg);
		msg = new Message((short) 0, (short) 2, (short) 5, (short) 1, "statusCommand", "<!>.<!>.ESTADO");
		register(msg);
		msg = new Message((short) 0, (short) 3, (short) 5, (short) 1, "statusCommand", "<!>.<!>.ESTADO");
		register(msg);
		
		// manual commands
		msg = new Message((short) 0, (short) 1, "manualCommand", "<!>.<!>.MAN.<!>");
		// Set on the template before copying, so every copy made from its bytes carries the
		// temperature parameter at index 0.
		msg.setTemperatureParam(0);
		// Copies are filed in the array's order: every language for major 0, then every language
		// for 3, then for 1.
		registerWithIndices(msg, new short[]{0, 3, 1});
		msg = new Message((short) 0, (short) 1, "manualCommand", "<!>.<!>.MAN");
		// Major 2 gets the form with no trailing placeholder and no temperature parameter.
		registerWithIndices(msg, new short[]{2});

		// auto commands
		msg = new Message((short) 0, (short) 0, (short) 0, (short) 1, "autoCommand", "<!>.<!>.AUTO");
		register(msg);
		msg = new Message((short) 0, (short) 1, (short) 0, (short) 1, "autoCommand", "<!>.<!>.AUTO");
		register(msg);
		msg = new Message((short) 0, (short) 2, (short) 0, (short) 1, "autoCommand", "<!>.<!>.AUTO");
		register(msg);
		msg = new Message((short) 0, (short) 3, (short) 0, (short) 1, "autoCommand", "<!>.<!>.AUTO");
		register(msg);
		msg = new Message((short) 0, (short) 0, (short) 1, (short) 1, "autoCommand", "<!>.<!>.AUTO");
		register(msg);
		msg = new Message((short) 0, (short) 1, (short) 1, (short) 1, "autoCommand", "<!>.<!>.AUTO");
		register(msg);
		msg = new Message((short) 0, (short) 2, (short) 1, (short) 1, "autoCommand", "<!>.<!>.AUTO");
		register(msg);
		msg = new Message((short) 0, (short) 3, (short) 1, (short) 1, "autoCommand", "<!>.<!>.AUTO");
		register(msg);
		msg = new Message((short) 0, (short) 0, (short) 5, (short) 1, "autoCommand", "<!>.<!>.AUTO");
		register(msg);
		msg = new Message((short) 0, (short) 1, (short) 5, (short) 1, "autoCommand", "<!>.<!>.AUTO");
		register(msg);
		msg = new Message((short) 0, (short) 2, (short) 5, (short) 1, "autoCommand", "<!>.<!>.AUTO");
		register(msg);
		msg = new Message((short) 0, (short) 3, (short) 5, (short) 1, "autoCommand", "<!>.<!>.AUTO");
		register(msg);

		// antifreeze commands
		msg = new Message((short) 0, (short) 0, (short) 0, (short) 1, "antifreezeCommand", "<!>.<!>.ANTIGELO.<!>");
		msg.setTemperatureParam(0);
		register(msg);
		msg = new Message((short) 0, (short) 1, (short) 0, (short) 1, "antifreezeCommand", "<!>.<!>.ANTIGELO.<!>");
		msg.setTemperatureParam(0);
		register(msg);
		// Unlike its neighbours, the entry with second argument 2 has no trailing placeholder, and
		// no temperature parameter is set on it; the same holds in the two language groups below.
		msg = new Message((short) 0, (short) 2, (short) 0, (short) 1, "antifreezeCommand", "<!>.<!>.ANTIGELO");
		register(msg);
		msg = new Message((short) 0, (short) 3, (short) 0, (short) 1, "antifreezeCommand", "<!>.<!>.ANTIGELO.<!>");
		msg.setTemperatureParam(0);
		register(msg);
		msg = new Message((short) 0, (short) 0, (short) 1, (short) 1, "antifreezeCommand", "<!>.<!>.ANTIFREEZE.<!>");
		msg.setTemperatureParam(0);
		register(msg);
		msg = new Message((short) 0, (short) 1, (short) 1, (short) 1, "antifreezeCommand", "<!>.<!>.ANTIFREEZE.<!>");
		msg.setTemperatureParam(0);
		register(msg);
		msg = new Message((short) 0, (short) 2, (short) 1, (short) 1, "antifreezeCommand", "<!>.<!>.ANTIFREEZE");
		register(msg);
		msg = new Message((short) 0, (short) 3, (short) 1, (short) 1, "antifreezeCommand", "<!>.<!>.ANTIFREEZE.<!>");
		msg.setTemperatureParam(0);
		register(msg);
		msg = new Message((short) 0, (short) 0, (short) 5, (short) 1, "antifreezeCommand", "<!>.<!>.ANTIHIELO.<!>");
		msg.setTemperatureParam(0);
		register(msg);
		msg = new Message((short) 0, (short) 1, (short) 5, (short) 1, "antifreezeCommand", "<!>.<!>.ANTIHIELO.<!>");
		msg.setTemperatureParam(0);
		register(msg);
		msg = new Message((short) 0, (short) 2, (short) 5, (short) 1, "antifreezeCommand", "<!>.<!>.ANTIHIELO");
		register(msg);
		msg = new Message((short) 0, (short) 3, (short) 5, (short) 1, "antifreezeCommand", "<!>.<!>.ANTIHIELO.<!>");
		msg.setTemperatureParam(0);
		register(msg);

		msg = new Message((short) 0, (short) 1, "offCommand", "<!>.<!>.OFF");
		// Expanded over all type/language pairs like ON and OFF above, but from a template whose
		// second argument is 1 rather than 0.
		registerWithDefaults(msg);
		
		// timed manual command
		msg = new Message((short) 0, (short) 0, (short) 0, (short) 1, "timedManualCommand", "<!>.<!>.MANTEMP.<!>.<!>");
		// Temperature goes to parameter index 0 and hours to index 1; the command text ends in two
		// placeholders.
		msg.setTemperatureParam(0);
		msg.setHoursParam(1);
		register(msg);
		msg = new Message((short) 0, (short) 1, (short) 0, (short) 1, "timedManualCommand", "<!>.<!>.MANTEMP.<!>.<!>");
		msg.setTemperatureParam(0);
		msg.setHoursParam(1);
		register(msg);
		msg = new Message((short) 0, (short) 2, (short) 0, (short) 1, "timedManualCommand", "<!>.<!>.MANTEMP.<!>.<!>");
		msg.setTemperatureParam(0);
		msg.setHoursParam(1);
		register(msg);
		msg = new Message((short) 0, (short) 3, (short) 0, (short) 1, "timedManualCommand", "<!>.<!>.MANTEMP.<!>.<!>");
		msg.setTemperatureParam(0);
		msg.setHoursParam(1);
		register(msg);
		
		// Only this group of four uses the TIMEDMAN keyword; the groups with third argument 0 and
		// 5 both use MANTEMP.
		msg = new Message((short) 0, (short) 0, (short) 1, (short) 1, "timedManualCommand", "<!>.<!>.TIMEDMAN.<!>.<!>");
		msg.setTemperatureParam(0);
		msg.setHoursParam(1);
		register(msg);
		msg = new Message((short) 0, (short) 1, (short) 1, (short) 1, "timedManualCommand", "<!>.<!>.TIMEDMAN.<!>.<!>");
		msg.setTemperatureParam(0);
		msg.setHoursParam(1);
		register(msg);
		msg = new Message((short) 0, (short) 2, (short) 1, (short) 1, "timedManualCommand", "<!>.<!>.TIMEDMAN.<!>.<!>");
		msg.setTemperatureParam(0);
		msg.setHoursParam(1);
		register(msg);
		msg = new Message((short) 0, (short) 3, (short) 1, (short) 1, "timedManualCommand", "<!>.<!>.TIMEDMAN.<!>.<!>");
		msg.setTemperatureParam(0);
		msg.setHoursParam(1);
		register(msg);

		msg = new Message((short) 0, (short) 0, (short) 5, (short) 1, "timedManualCommand", "<!>.<!>.MANTEMP.<!>.<!>");
		msg.setTemperatureParam(0);
		msg.setHoursParam(1);
		register(msg);
		msg = new Message((short) 0, (short) 1, (short) 5, (short) 1, "timedManualCommand", "<!>.<!>.MANTEMP.<!>.<!>");
		msg.setTemperatureParam(0);
		msg.setHoursParam(1);
		register(msg);
		msg = new Message((short) 0, (short) 2, (short) 5, (short) 1, "timedManualCommand", "<!>.<!>.MANTEMP.<!>.<!>");
		msg.setTemperatureParam(0);
		msg.setHoursParam(1);
		register(msg);
		msg = new Message((short) 0, (short) 3, (short) 5, (short) 1, "timedManualCommand", "<!>.<!>.MANTEMP.<!>.<!>");
		msg.setTemperatureParam(0);
		msg.setHoursParam(1);
		register(msg);

		// manual temperature
		msg = new Message((short) 0, (short) 1, "manualTempCommand", "<!>.<!>.TEMP.<!>");
		// Registered for major 2 only, one copy per language; the antifreeze temperature command
		// below follows the same pattern.
		msg.setTemperatureParam(0);
		registerWithIndices(msg, new short[]{2});		

		// antifreeze temperature
		msg = new Message((short) 0, (short) 1, "antifreezeTempCommand", "<!>.<!>.TEMP0.<!>");
		msg.setTemperatureParam(0);
		registerWithIndices(msg, new short[]{2});		
		
		// timed off
		msg = new Message((short) 0, (short) 0, (short) 0, (short) 1, "timedOffCommand", "<!>.<!>.OFFTEMP.<!>");
		// Hours is the only parameter here, at index 0.
		msg.setHoursParam(0);
		register(msg);
		msg = new Message((short) 0, (short) 1, (short) 0, (short) 1, "timedOffCommand", "<!>.<!>.OFFTEMP.<!>");
		msg.setHoursParam(0);
		register(msg);
		msg = new Message((short) 0, (short) 2, (short) 0, (short) 1, "timedOffCommand", "<!>.<!>.OFFTEMP.<!>");
		msg.setHoursParam(0);
		register(msg);
		msg = new Message((short) 0, (short) 3, (short) 0, (short) 1, "timedOffCommand", "<!>.<!>.OFFTEMP.<!>");
		msg.setHoursParam(0);
		register(msg);
		
		msg = new Message((short) 0, (short) 0, (short) 1, (short) 1, "timedOffCommand", "<!>.<!>.OFFTIMER.<!>");
		msg.setHoursParam(0);
		register(msg);
		msg = new Message((short) 0, (short) 1, (short) 1, (short) 1, "timedOffCommand", "<!>.<!>.OFFTIMER.<!>");
		msg.setHoursParam(0);
		register(msg);
		msg = new Message((short) 0, (short) 2, (short) 1, (short) 1, "timedOffCommand", "<!>.<!>.OFFTIMER.<!>");
		msg.setHoursParam(0);
		register(msg);
		msg = new Message((short) 0, (short) 3, (short) 1, (short) 1, "timedOffCommand", "<!>.<!>.OFFTIMER.<!>");
		msg.setHoursParam(0);
		register(msg);

		msg = new Message((short) 0, (short) 0, (short) 5, (short) 1, "timedOffCommand", "<!>.<!>.OFFTEMP.<!>");
		msg.setHoursParam(0);
		register(msg);
		msg = new Message((short) 0, (short) 1, (short) 5, (short) 1, "timedOffCommand", "<!>.<!>.OFFTEMP.<!>");
		msg.setHoursParam(0);
		register(msg);
		msg = new Message((short) 0, (short) 2, (short) 5, (short) 1, "timedOffCommand", "<!>.<!>.OFFTEMP.<!>");
		msg.setHoursParam(0);
		register(msg);
		msg = new Message((short) 0, (short) 3, (short) 5, (short) 1, "timedOffCommand", "<!>.<!>.OFFTEMP.<!>");
		msg.setHoursParam(0);
		register(msg);

		// The two major sets do not overlap, so the T1 family and the TEMP1 family below are never
		// filed for the same major.
		short[] tempCommandAdvanceSchedulingProfileIndices = {0, 3};		
		short[] tempCommandNotAdvancedSchedulingProfileIndices = {1, 2};		
		// temperatures
		String[] tmpStringsTemperatures = {"<!>.<!>.T1.<!>", "<!>.T2.<!>", "<!>.T3.<!>"};
		// Built from an array of three texts rather than one string, with one setParam call per
		// text index.
		msg = new Message((short) 0, (short) 1, "temperaturesCommand", tmpStringsTemperatures);
		msg.setParam(0, (short) 1, "temperature1Command");
		msg.setParam(1, (short) 1, "temperature2Command");
		msg.setParam(2, (short) 1, "temperature3Command");
		msg.setVisible(true);
		registerWithIndices(msg, tempCommandAdvanceSchedulingProfileIndices);
		String[] temperaturesStatusStrings = {"<!>.<!>.TEMP1.<!>", "<!>.TEMP2.<!>", "<!>.TEMP3.<!>"};
		msg = new Message((short) 0, (short) 1, "temperaturesCommand", temperaturesStatusStrings);
		msg.setParam(0, (short) 1, "temperature1Command");
		msg.setParam(1, (short) 1, "temperature2Command");
		msg.setParam(2, (short) 1, "temperature3Command");
		msg.setVisible(true);
		registerWithIndices(msg, tempCommandNotAdvancedSchedulingProfileIndices);		
		// Hidden query command filed for major 3 only.
		msg = new Message((short) 0, (short) 1, "tempValuesCommand", "<!>.?T1T2T3");
		msg.setVisible(false);
		registerWithIndices(msg, new short[]{3});
		// temperature alarms
		String[] tmpStringsAlarmsTemperatures = {"<!>.ATEMP.AT0.<!>", "ATEMP.AT1.<!>", ""};
		// Only parameters 0 and 1 are set, and the template is filed for major 3 only.
		msg = new Message((short) 0, (short) 1, "alarmTemperaturesCommand", tmpStringsAlarmsTemperatures);
		msg.setParam(0, (short) 1, "alarmTempLowerBoundCommand");
		msg.setParam(1, (short) 1, "alarmTempUpperBoundCommand");
		msg.setVisible(false);
		registerWithIndices(msg, new short[]{3});		
		
		// status commands
		msg = new Message((short) 0, (short) 1, (short) 0, (short) 99, "statusCommand", "<!>.STATO");
		register(msg);
		msg = new Message((short) 0, (short) 1, (short) 1, (short) 99, "statusCommand", "<!>.STATUS");
		register(msg);
		msg = new Message((short) 0, (short) 1, (short) 5, (short) 99, "statusCommand", "<!>.ESTADO");
		register(msg);
		
		// credit commands		
		// set the credit request as a call to a number
		msg = new Message((short) 0, (short) 5, "creditSetCallCommand", "<!>.SIMCREDITSET.C.<!>");
		msg.setVisible(false);
		msg.setParam(0, (short) 3, "creditSetNumberParameter");
		// Each credit command is registered for majors 3 and 0, in that order, and for every
		// language.
		registerWithIndices(msg, new short[]{3, 0});
		
		// set the credit request as an SMS to a number
		msg = new Message((short) 0, (short) 5, "creditSetSmsCommand", "<!>.SIMCREDITSET.S.<!>.<!>");
		// Both parameters are set before copying, so each copy for majors 3 and 0 carries them.
		msg.setVisible(false);
		msg.setParam(0, (short) 3, "creditSetNumberParameter");
		msg.setParam(1, (short) 4, "creditSetTextParameter");
		registerWithIndices(msg, new short[]{3, 0});
		// get credit settings
		msg = new Message((short) 0, (short) 5, "creditGetSettingsCommand", "<!>.?SIMCREDITSET");
		msg.setVisible(false);
		registerWithIndices(msg, new short[]{3, 0});
		// get credit
		msg = new Message((short) 0, (short) 5, "creditGetCommand", "<!>.SIMCREDIT");
		msg.setVisible(false);
		registerWithIndices(msg, new short[]{3, 0});
	}

    /**
     * Constructing an instance neither builds nor changes the table, because all state is static
     * and filled by the class initializer.
     */
    public CommandRegistry(){
		
	}
	
	/**
	 * Files the message under its current hashCode with no duplicate check. Two equal messages are
	 * both stored, and messages with equal hashCode share one bucket whatever their other fields.
	 */
	private static void register(Message msg) {
		Integer hashCode = new Integer(msg.hashCode());
		Vector tempVector;
		if(commandsByHash.containsKey(hashCode)) {
			tempVector = (Vector)commandsByHash.get(hashCode);
			// Appending keeps registration order, which is the order in which the getters hand
			// entries back.
			tempVector.addElement(msg);
		}
		else {
			tempVector = new Vector();
			tempVector.insertElementAt(msg, msg.getCategory());
			commandsByHash.put(hashCode, tempVector);
		}
	}
	
	/**
	 * Majors come from SubscriberCard.types, so the copy count is that array's length times the
	 * languages array's length.
	 */
	private static void registerWithDefaults(Message msg) {
		registerCombinations(msg, SubscriberCard.languages, SubscriberCard.types);
	}
	
	/**
	 * Minors are always the full SubscriberCard.languages and only the majors come from the
	 * caller. For example, {3, 0} with n languages yields 2*n entries.
	 */
	private static void registerWithIndices(Message msg, short[] majorValuesGenerator) {		
		registerCombinations(msg, SubscriberCard.languages, majorValuesGenerator);
	}
	
	// registers a copy of the message for every major / minor combination
	private static void registerCombinations(Message msg, short[] minorValuesGenerator, short[] majorValuesGenerator) {
		// Major is the outer loop. Majors {0, 1} with languages {L0, L1} are filed as (0,L0),
		// (0,L1), (1,L0), (1,L1), and an empty array on either side files nothing.
		for(int i = 0; i < majorValuesGenerator.length; i++) {
			for(int j = 0; j < minorValuesGenerator.length; j++) {
				// create a copy of the reference command
				Message copyMsg = new Message();
				// A fresh Message for each combination, filled from the template's byte form, so
				// setting major and minor changes neither the template nor copies already filed.
				copyMsg.fromBytes(msg.toBytes());

				// Major and minor are set before register because register reads the bucket key
				// from hashCode at that moment.
				copyMsg.setMajor(majorValuesGenerator[i]);
				copyMsg.setMinor(minorValuesGenerator[j]);
				// register the modified message
				register(copyMsg);
			}
		}		
	}

	/**
	 * The lookup finds only the messages whose hashCode() equals Message.computeHash of the card
	 * type, card language and device kind. The returned Vector is the stored bucket itself, so
	 * changes a caller makes to it change the registry. When no bucket matches, a new empty Vector
	 * is returned instead of null.
	 */
	public static Vector getCommands(SubscriberCard scCard, DeviceProfile device) {		
		// This empty Vector is the result when no key matches. A null card or device throws
		// NullPointerException on the next line.
		Vector msgVector = new Vector();
		Integer hashCode = new Integer(Message.computeHash(scCard.getType(), scCard.getLanguage(), device.getKind()));		
		if(commandsByHash.containsKey(hashCode))
			msgVector = (Vector)commandsByHash.get(hashCode);
		return msgVector;
	}	

	// the category argument is not used; the lookup always uses kind 5
	public static Vector getCommandsByType(SubscriberCard scCard, short commandCat) {		
		// Like getCommands, this returns the shared bucket when the key matches and a new empty
		// Vector when it does not.
		Vector msgVector = new Vector();
		Integer hashCode = new Integer(Message.computeHash(scCard.getType(), scCard.getLanguage(), (short) 5));		
		if(commandsByHash.containsKey(hashCode))
			msgVector = (Vector)commandsByHash.get(hashCode);
		return msgVector;
	}	
	
	/**
	 * Uses the fixed kind 99 in place of a device kind. A null card throws NullPointerException
	 * when its type is read.
	 */
	public static Vector getAllCommands(SubscriberCard scCard) {
		Vector msgVector = new Vector();
		Integer hashCode = new Integer(Message.computeHash(scCard.getType(), scCard.getLanguage(), (short) 99));		
		if(commandsByHash.containsKey(hashCode))
			msgVector = (Vector)commandsByHash.get(hashCode);
		return msgVector;
	}	
}
